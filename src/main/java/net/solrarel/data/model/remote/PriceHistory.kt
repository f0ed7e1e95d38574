package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * One candle; time is the ISO date-time string the API sends.
 */
data class PriceHistory(
    @SerializedName("volume") val volume: Double,
    @SerializedName("high") val high: Double,
    @SerializedName("low") val low: Double,
    @SerializedName("time") val time: String,
    @SerializedName("close") val close: Double?,
    @SerializedName("open") val open: Double,
)
