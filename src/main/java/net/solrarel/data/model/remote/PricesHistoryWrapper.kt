/*
 * Unwraps the candle list that the API sends under its "data" key.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

data class PricesHistoryWrapper(
    @SerializedName("data") val prices: List<PriceHistory>
)
