package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * categories holds plain strings here, not CurrencyCategory objects.
 */
data class CurrencyDetails(
    @c_2("about")
    val about: String,
    @c_2("categories")
    val categories: List<String>,
    @c_2("marketStats")
    val marketStats: CurrencyMarketStats
)
