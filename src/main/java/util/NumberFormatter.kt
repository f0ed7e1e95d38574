package util

import app.util.CurrencyFormatter
import java.math.BigDecimal

/**
 * Formats amounts for asset rows, marking values that are only estimates.
 */
object NumberFormatter {
    /**
     * The amount with the currency's symbol and decimals; an approximate value gets a leading
     * "≈ ", e.g. "≈ €12.34". A null value gives an empty string.
     */
    fun formatCurrency(
        value: BigDecimal?,
        currencySymbol: String?,
        baseCurrencyDecimals: Int?,
        isApproxValue: Boolean,
    ): String {
        val formatted = CurrencyFormatter.formatCurrency(
            amount = value,
            currencyCode = currencySymbol,
            explicitDecimalCount = baseCurrencyDecimals,
            showSymbol = true,
        )
        return if (isApproxValue && formatted.isNotEmpty()) "≈ $formatted" else formatted
    }
}
