package net.solrarel.app.quickbuy.overview

import app.util.CurrencyFormatter
import java.math.BigDecimal

/**
 * Formats an amount with the given symbol (or no symbol) and a fixed number of decimals. With
 * showSign false a negative amount is shown without its minus sign. A null amount gives "".
 */
internal fun CurrencyFormatter.format(
    amount: BigDecimal?,
    symbol: String?,
    decimals: Int,
    showSymbol: Boolean,
    showSign: Boolean = true,
): String {
    val value = if (showSign) amount else amount?.abs()
    return formatCurrency(value, symbol, decimals, showSymbol, useCodeAsSymbol = true)
}
