/*
 * Request body that sends the target currency under the JSON key targetCurrency.
 */
package net.solrarel.data.model.remote.dustliquidation

import com.google.gson.annotations.SerializedName

data class DustLiquidationRequestBody(
    @SerializedName("targetCurrency")
    val targetCurrency: String,
)
