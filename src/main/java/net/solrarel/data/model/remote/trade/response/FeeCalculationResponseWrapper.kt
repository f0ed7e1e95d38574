/*
 * Unwraps the JSON "data" envelope around a single fee calculation result.
 */
package net.solrarel.data.model.remote.trade.response

import com.google.gson.annotations.SerializedName

data class FeeCalculationResponseWrapper(
    @SerializedName("data") val data: FeeCalculationResponse
)
