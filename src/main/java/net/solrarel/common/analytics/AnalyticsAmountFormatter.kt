package net.solrarel.common.analytics

import java.math.BigDecimal

/**
 * Writes an amount as an analytics property value: the plain decimal text, without exponent.
 */
object AnalyticsAmountFormatter {
    fun format(amount: BigDecimal, currencyCode: String): String = amount.toAnalyticsAmount(currencyCode)
}

fun BigDecimal.toAnalyticsAmount(currencyCode: String): String = toPlainString()
