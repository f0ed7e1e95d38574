package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * A pair's current price with its price history for the chosen period.
 */
data class Price(
    @SerializedName("pair") val pair: String,
    @SerializedName("price") val price: String,
    @SerializedName("history") val history: List<PriceHistory>,
)
