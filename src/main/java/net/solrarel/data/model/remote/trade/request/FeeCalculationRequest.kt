/*
 * Carries a fee calculation query, and volume, pair and type all travel as plain strings.
 */
package net.solrarel.data.model.remote.trade.request

import com.google.gson.annotations.SerializedName

data class FeeCalculationRequest(
    @SerializedName("orderVolume") val orderVolume: String,
    @SerializedName("pair") val pair: String,
    @SerializedName("type") val type: String,
)
