package net.solrarel.data.model.remote.plaid

import com.google.gson.annotations.SerializedName as c_2

/**
 * The property institutionName carries the tag "name", not "institutionName".
 */
data class PlaidInstitution(
    @c_2("institutionId") val institutionId: String,
    @c_2("name") val institutionName: String,
)
