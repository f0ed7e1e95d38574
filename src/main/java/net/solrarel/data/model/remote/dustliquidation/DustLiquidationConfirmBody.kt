package net.solrarel.data.model.remote.dustliquidation

import y5.c_2

/**
 * The property name differs from the annotated name selectedCurrencies.
 */
data class DustLiquidationConfirmBody(
    @c_2("selectedCurrencies")
    val currenciesIds: List<String>,
)
