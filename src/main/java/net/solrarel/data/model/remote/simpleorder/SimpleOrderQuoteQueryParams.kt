/*
 * Holds the inputs for a simple-order quote; every field is optional and defaults to null.
 */
package net.solrarel.data.model.remote.simpleorder

import java.math.BigDecimal

data class SimpleOrderQuoteQueryParams(
    val fromCurrency: String? = null,
    val fromAmount: BigDecimal? = null,
    val toCurrency: String? = null,
    val toAmount: BigDecimal? = null,
    val paymentMethod: SimpleOrderPaymentMethodType? = null,
)
