package net.solrarel.data.model.remote.trade.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are strings, so orderVolume holds the amount as text.
 */
data class FeeCalculationRequest(
    @c_2("orderVolume") val orderVolume: String,
    @c_2("pair") val pair: String,
    @c_2("type") val type: String,
)
