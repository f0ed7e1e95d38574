package net.solrarel.data.model.remote.dustliquidation

import com.google.gson.annotations.SerializedName as c_2

/**
 * The property name differs from the annotated name selectedCurrencies.
 */
data class DustLiquidationConfirmBody(
    @c_2("selectedCurrencies")
    val currenciesIds: List<String>,
)
