/*
 * Envelope whose "data" JSON object Gson parses into a PlaidLinkToken.
 */
package net.solrarel.data.model.remote.plaid

import com.google.gson.annotations.SerializedName

data class PlaidLinkTokenWrapper(
    @SerializedName("data") val data: PlaidLinkToken,
)
