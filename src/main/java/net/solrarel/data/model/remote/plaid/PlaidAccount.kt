/*
 * Gson-mapped model of one Plaid account, where the "id" JSON key fills accountId.
 */
package net.solrarel.data.model.remote.plaid

import com.google.gson.annotations.SerializedName

data class PlaidAccount(
    @SerializedName("id") val accountId: String,
    @SerializedName("name") val name: String,
    @SerializedName("mask") val mask: String,
    @SerializedName("type") val type: String,
    @SerializedName("subtype") val subType: String,
)
