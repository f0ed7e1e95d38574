package app.util

import android.icu.text.CompactDecimalFormat
import android.os.Build
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object CurrencyFormatter  {

    /** Format currency according to `showSymbol` param.
     *
     * @param amount the value that should be formatted
     * @param currencyCode the currency code (3 chars) that is used to determine the currency symbol
     * @param explicitDecimalCount if set and > 0 this value is taken for the decimal places in the output. **NOTE:** This overrides the default decimal places for the currency!
     * @param showSymbol `true` the currency symbol is shown, `false` no currency symbol is shown
     * @param useCodeAsSymbol `true` use the ISO-CODE as symbol, `false` try to determine the symbol from the locale
     * @param includeGroupingSeparator `true` use grouping logic (default: use locale based logic) , `false` don't use any kind of grouping logic like group separators (e.g. 1 234 356 vs 1234356)
     * @param locale where the values for grouping etc. are taken from
     * @return the formatted string
     */
    fun formatCurrency(
        amount: BigDecimal?,
        currencyCode: String?,
        explicitDecimalCount: Int?,
        showSymbol: Boolean,
        useCodeAsSymbol: Boolean = false,
        includeGroupingSeparator: Boolean = true,
        enforceMinimumFractionDigits: Boolean = true,
        locale: Locale = Locale.getDefault(),
        abbreviate: Boolean = false
    ): String {
        // A null amount gives an empty string, not a zero amount.
        if (amount == null) {
            return ""
        }
        val formatter = NumberFormat.getCurrencyInstance(locale)
        // setting minimumFractionDigits to enforce the fraction digits
        if (enforceMinimumFractionDigits) {
            // A null explicitDecimalCount means zero fraction digits, so 12.99 becomes "12".
            formatter.minimumFractionDigits = explicitDecimalCount ?: 0
        } else {
            formatter.minimumFractionDigits = 0
        }
        formatter.maximumFractionDigits = explicitDecimalCount ?: 0
        // FLOOR rounds toward negative infinity, so with two decimals 12.999 gives 12.99 and
        // -1.231 gives -1.24.
        formatter.roundingMode = RoundingMode.FLOOR
        formatter.isGroupingUsed = includeGroupingSeparator
        var currencySymbol: String
        // A null or unknown currency code throws here and falls back to USD.
        val currency = try {
            val currency = Currency.getInstance(currencyCode)
            currencySymbol = if (useCodeAsSymbol) {
                currencyCode ?: currency.getSymbol(locale)
            } else {
                currency.getSymbol(locale)
            }
            currency
        } catch (ex: Exception) {
            // fall back to USD
            val usd = Currency.getInstance("USD")
            // use by default the code itself as a fallback symbol - if this is available AND set
            currencySymbol = (currencyCode ?: usd.getSymbol(locale))
            usd
        }

        if (formatter.currency != currency) {
            formatter.currency = currency
        }

        var amountFormatted: String
        // The compact path ignores the formatter's fraction, rounding and grouping settings.
        if (abbreviate) {
            // compact (short) number format, e.g. 1.2K
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val compactFormat = CompactDecimalFormat.getInstance(locale, CompactDecimalFormat.CompactStyle.SHORT)
                compactFormat.currency = android.icu.util.Currency.fromJavaCurrency(currency)
                amountFormatted = compactFormat.format(amount)
            } else {
                val compactFormat = CompactDecimalFormat.getInstance(locale, CompactDecimalFormat.CompactStyle.SHORT)
                compactFormat.currency = android.icu.util.Currency.getInstance(currency.currencyCode)
                amountFormatted = compactFormat.format(amount)
            }
        } else {
            amountFormatted = formatter.format(amount)
        }

        // when using the code as symbol, or when overriding the symbol, we need to override the above symbol with this one
        // same with a multi-character symbol
        val symbolToReplace = currency.getSymbol(locale)
        // Every occurrence of the formatter's symbol is swapped for the chosen one, e.g. "€"
        // becomes "EUR".
        var currencyFormatted = amountFormatted.replace(symbolToReplace, currencySymbol)
        // add a space character after multi character symbols placed on the front
        if (currencySymbol.length > 1 && (currencyFormatted.indexOf(currencySymbol) == 0 || currencyFormatted.indexOf(currencySymbol) == 1)) {
            currencyFormatted = currencyFormatted.replace(currencySymbol, "$currencySymbol ")
        }
        currencyFormatted =
            if (!showSymbol) { // remove the symbol
                currencyFormatted.replace(currencySymbol, "")
            } else {
                currencyFormatted
            }
        // Trimming drops the space left behind when a leading symbol was removed.
        return currencyFormatted.trim()
    }

}
