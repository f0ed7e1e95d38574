/*
 * Gson-mapped history response: points kept as strings, a currency, first and last point times,
 * and granularitySec.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

data class BalanceHistory(
    @SerializedName("balanceHistory") val balanceHistory: List<String>,
    @SerializedName("currency") val currency: String,
    @SerializedName("firstPointAt") val firstPointAt: Long,
    @SerializedName("lastPointAt") val lastPointAt: Long,
    @SerializedName("granularitySec") val granularitySec: Long,
)
