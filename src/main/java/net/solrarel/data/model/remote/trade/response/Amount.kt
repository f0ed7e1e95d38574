/*
 * Gson-mapped pair of an amount, kept as a string, and its currency code.
 */
package net.solrarel.data.model.remote.trade.response

import com.google.gson.annotations.SerializedName

data class Amount(
    @SerializedName("amount") val amount: String,
    @SerializedName("currency") val currency: String
)
