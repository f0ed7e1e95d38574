/*
 * Tests AmountFormatter, which rescales a typed amount to a given number of decimals, and
 * DecimalInputParser, which handles removing the last typed character. The default locale is
 * forced to US before each test and restored afterwards, so the results do not depend on the
 * machine's locale.
 */
package app.input

import java.math.BigDecimal
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The amount-entry rules: rescaling a typed amount and removing the last typed character. */
class AmountInputRulesTest {

    private lateinit var previousLocale: Locale

    @Before
    fun setLocale() {
        previousLocale = Locale.getDefault()
        Locale.setDefault(Locale.US)
    }

    @After
    fun restoreLocale() = Locale.setDefault(previousLocale)

    @Test
    fun fractionalAmountIsRoundedHalfEvenToTheDecimals() {
        // 1.245 to 2 decimals is a tie; half-even rounding goes to the even digit 4, giving 1.24
        // and the decimal text "24".
        val result = AmountFormatter().execute(AmountFormatter.Params(BigDecimal("1.245"), "245", 2))
        assertEquals(BigDecimal("1.24"), result.amountValue)
        assertEquals("24", result.decimalAmount)
    }

    @Test
    fun wholeAmountKeepsValueAndDecimalText() {
        val result = AmountFormatter().execute(AmountFormatter.Params(BigDecimal("12"), "", 2))
        assertEquals(AmountFormatter.Result(BigDecimal("12"), ""), result)
    }

    @Test
    fun fractionalAmountRescaledToNoDecimalsHasEmptyDecimalText() {
        val result = AmountFormatter().execute(AmountFormatter.Params(BigDecimal("1.5"), "5", 0))
        // 1.5 to 0 decimals rounds half-even to 2, and with no decimals the decimal text is empty.
        assertEquals(AmountFormatter.Result(BigDecimal("2"), ""), result)
    }

    /**
     * Uses "." as the separator, 7 as the previous number and 2 as the maximum precision.
     */
    private fun backspace(input: String, previous: String = "7") =
        DecimalInputParser().execute(DecimalInputParser.Params(".", input, BigDecimal(previous), 2))

    @Test
    fun blankInputKeepsThePreviousNumber() {
        assertEquals(DecimalInputParser.Result("", BigDecimal("7")), backspace(""))
    }

    @Test
    fun removingTheOnlyCharacterLeavesZero() {
        assertEquals(DecimalInputParser.Result("", BigDecimal.ZERO), backspace("5"))
    }

    @Test
    fun removingTheDigitAfterTheSeparatorDropsTheSeparatorToo() {
        val result = backspace("12.5")
        assertEquals("12", result.decimalInput)
        // compareTo ignores scale, so 12 and 12.0 both pass.
        assertEquals(0, BigDecimal("12").compareTo(result.decimalInputNumber))
    }

    @Test
    fun remainingInputIsParsedAndCutToMaxPrecision() {
        // The last 9 is removed, leaving 1.239; the number is then cut to 2 decimals as 1.23, not
        // rounded up to 1.24.
        val result = backspace("1.2399")
        assertEquals("1.239", result.decimalInput)
        assertEquals(BigDecimal("1.23"), result.decimalInputNumber)
    }
}
