package net.solrarel.data.model.remote.dustliquidation

import y5.c_2

/**
 * A single-field body carrying only the target currency.
 */
data class DustLiquidationRequestBody(
    @c_2("targetCurrency")
    val targetCurrency: String,
)
