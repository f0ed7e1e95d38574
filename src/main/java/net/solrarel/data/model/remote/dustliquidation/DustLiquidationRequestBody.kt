package net.solrarel.data.model.remote.dustliquidation

import com.google.gson.annotations.SerializedName as c_2

/**
 * A single-field body carrying only the target currency.
 */
data class DustLiquidationRequestBody(
    @c_2("targetCurrency")
    val targetCurrency: String,
)
