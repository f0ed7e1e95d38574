/*
 * Gson-mapped Plaid institution, where the JSON "name" key fills institutionName.
 */
package net.solrarel.data.model.remote.plaid

import com.google.gson.annotations.SerializedName

data class PlaidInstitution(
    @SerializedName("institutionId") val institutionId: String,
    @SerializedName("name") val institutionName: String,
)
