/*
 * Each test sets the JVM default locale to US first and puts back the earlier default afterwards,
 * so any formatter that reads the default gets US grouping and separators. The tests then check
 * currency amounts, signed price changes, percentage differences, durations and cents.
 */
package app.util

import app.payments.formatCents
import java.math.BigDecimal
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** How amounts, price changes and durations are written on screen. */
class DisplayFormattersTest {

    /**
     * Captured in setLocale and restored in restoreLocale, so later test classes in the same JVM
     * keep the default they started with.
     */
    private lateinit var previousLocale: Locale

    @Before
    fun setLocale() {
        previousLocale = Locale.getDefault()
        Locale.setDefault(Locale.US)
    }

    @After
    fun restoreLocale() = Locale.setDefault(previousLocale)

    /**
     * Parsing the text into a BigDecimal keeps the exact digits, so "1234.567" carries all three
     * decimals. A null amount is passed on as null.
     */
    private fun currency(
        amount: String?, code: String?, decimals: Int?, showSymbol: Boolean = true, useCode: Boolean = false,
    ) = CurrencyFormatter.formatCurrency(amount?.let(::BigDecimal), code, decimals, showSymbol, useCode, locale = Locale.US)

    @Test
    fun currencyAmountIsFlooredToTheDecimalsWithSymbolAndGrouping() {
        // The value 1234.567 at 2 decimals gives 1,234.56, which means the amount is cut off.
        // Rounding would have given 1,234.57.
        assertEquals("€1,234.56", currency("1234.567", "EUR", 2))
    }

    @Test
    fun missingDecimalCountMeansNoFractionDigits() {
        // The value 12.99 with no decimal count gives €12, with the fraction dropped rather than
        // rounded up to 13.
        assertEquals("€12", currency("12.99", "EUR", null))
    }

    @Test
    fun codeAsSymbolIsFollowedByASpace() {
        assertEquals("EUR 5.00", currency("5", "EUR", 2, useCode = true))
    }

    @Test
    fun hiddenSymbolLeavesTheNumberOnly() {
        assertEquals("5.00", currency("5", "EUR", 2, showSymbol = false))
    }

    @Test
    fun unknownCurrencyCodeIsFormattedAsUsdWithTheCodeAsSymbol() {
        assertEquals("XYZ 5.00", currency("5", "XYZ", 2))
    }

    @Test
    fun nullAmountGivesAnEmptyText() {
        assertEquals("", currency(null, "EUR", 2))
    }

    @Test
    fun priceChangeIsSignedAndAbsolute() {
        // A current value of 110 against a base of 100 gives +10.00% and true. A value of 90 gives
        // -10.00% and false, and the raw change keeps its sign.
        assertEquals(PriceChange(true, "+ 10.00%", 10.0), computeChange(110.0, 100.0))
        assertEquals(PriceChange(false, "- 10.00%", -10.0), computeChange(90.0, 100.0))
    }

    @Test
    fun fiatChangeShowsAmountAndPercentage() {
        assertEquals(Pair(false, "- $10.00 (-10.00%)"), formatChange(90.0, 100.0, "USD", 2))
    }

    @Test
    fun percentageOfAZeroBaseIsZero() {
        // A zero base yields 0.0 rather than an infinite or NaN percentage. The delta of 0.0
        // demands an exact match.
        assertEquals(0.0, PercentageCalculator.percentageDifference(5.0, 0.0), 0.0)
    }

    @Test
    fun durationShowsHoursMinutesOrSeconds() {
        // 3725 seconds is 1 h 2 min 5 s, written "1:02:05". 125 seconds becomes "2:05", and
        // anything under a minute keeps the "s" form.
        assertEquals("1:02:05", DurationFormatter.formatDuration(3725))
        assertEquals("2:05", DurationFormatter.formatDuration(125))
        assertEquals("45s", DurationFormatter.formatDuration(45))
    }

    @Test
    fun centsAreWrittenWithTwoDecimals() {
        // 1999 cents becomes "19.99". 5 cents is padded to "0.05".
        assertEquals("19.99", formatCents(1999))
        assertEquals("0.05", formatCents(5))
    }
}
