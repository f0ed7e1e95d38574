/*
 * Gson model of market statistics. Only marketCap is parsed as a BigDecimal and rank as an Int;
 * the high, supply and volume figures stay as the strings the JSON gives.
 */
package net.solrarel.data.model.remote

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class CurrencyMarketStats(
    @SerializedName("allTimeHigh")
    val allTimeHigh: String,
    @SerializedName("circulatingSupply")
    val circulatingSupply: String,
    @SerializedName("marketCap")
    val marketCap: BigDecimal,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("volume24")
    val volume24: String
)
