package net.solrarel.data.model.remote

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only marketCap is numeric; the other figures are kept as strings.
 */
data class CurrencyMarketStats(
    @c_2("allTimeHigh")
    val allTimeHigh: String,
    @c_2("circulatingSupply")
    val circulatingSupply: String,
    @c_2("marketCap")
    val marketCap: BigDecimal,
    @c_2("rank")
    val rank: Int,
    @c_2("volume24")
    val volume24: String
)
