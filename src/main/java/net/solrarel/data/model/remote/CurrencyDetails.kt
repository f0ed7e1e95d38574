/*
 * Gson model of one currency's details: its descriptive text, the names of its categories, and a
 * nested object of market statistics.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

data class CurrencyDetails(
    @SerializedName("about")
    val about: String,
    @SerializedName("categories")
    val categories: List<String>,
    @SerializedName("marketStats")
    val marketStats: CurrencyMarketStats
)
