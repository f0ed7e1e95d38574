/*
 * Gson model holding the link token string read from "linkToken".
 */
package net.solrarel.data.model.remote.plaid

import com.google.gson.annotations.SerializedName

data class PlaidLinkToken(
    @SerializedName("linkToken") val linkToken: String,
)
