/*
 * Calls the quick-buy amount use cases with base 2 and counter 8 decimals, a ticker price of 3 and
 * a balance of 50. The max-amount calls use a balance of 2. Whether the pair is reversed picks the
 * branch: a reversed pair keeps the entered value as the base amount, while a plain pair divides
 * it by the price. Some checks use compareTo because the scale of the result is not pinned.
 */
package net.solrarel.commondomain.usecase

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The quick-buy amount rules: converting the entered value and the max amount a balance allows. */
class QuickBuyAmountsTest {

    private fun amounts(value: Double, reversed: Boolean, price: String) =
        CalculateAmountsUseCase().execute(
            CalculateAmountsUseCase.CalculationParams(
                value = value, baseDecimals = 2, counterDecimals = 8, areBaseAndCounterReversed = reversed,
                lastTickerPrice = BigDecimal("3"), price = BigDecimal(price), balance = BigDecimal("50"),
            )
        )

    @Test
    fun reversedPairKeepsTheValueAsBaseAmountCutToBaseDecimals() {
        // 10.129 is cut to 10.12, so this is truncation; rounding would give 10.13.
        val result = amounts(10.129, reversed = true, price = "3")
        assertEquals(BigDecimal("10.12"), result.baseAmount)
        // A reversed pair has no counter amount.
        assertNull(result.counterAmount)
    }

    @Test
    fun counterValueIsDividedByThePriceIntoTheBaseAmount() {
        val result = amounts(10.0, reversed = false, price = "3")
        // 10 / 3 = 3.333…, cut to 3.33; the entered 10 comes back as 10.00.
        assertEquals(BigDecimal("3.33"), result.baseAmount)
        assertEquals(BigDecimal("10.00"), result.counterAmount)
    }

    @Test
    fun zeroPriceSkipsTheDivision() {
        val result = amounts(10.0, reversed = false, price = "0")
        // A price of 0 leaves the value as the base amount, 10.00, instead of dividing by zero.
        assertEquals(BigDecimal("10.00"), result.baseAmount)
    }

    private fun maxAmount(reversed: Boolean, price: String) =
        CalculateMaxAmountUseCase().execute(
            CalculateMaxAmountUseCase.MaxAmountParams(reversed, 2, BigDecimal(price), BigDecimal("2"))
        )

    @Test
    fun plainPairReturnsBalanceAndTickerPriceUnchanged() {
        val result = maxAmount(reversed = false, price = "4")
        // Balance 2 and price 4 pass through unchanged.
        assertEquals(BigDecimal("2"), result.maxAmount)
        assertEquals(BigDecimal("4"), result.tickerPrice)
    }

    @Test
    fun reversedPairConvertsTheBalanceAndUsesTheReciprocalPrice() {
        val result = maxAmount(reversed = true, price = "4")
        // 2 × 4 = 8 for the amount and 1 / 4 = 0.25 for the price.
        assertEquals(0, BigDecimal("8").compareTo(result.maxAmount))
        assertEquals(0, BigDecimal("0.25").compareTo(result.tickerPrice))
    }

    @Test
    fun reversedPairWithZeroPriceGivesZeroPriceInsteadOfDividing() {
        val result = maxAmount(reversed = true, price = "0")
        // A price of 0 gives a price of ZERO and a max of 0, with no division error.
        assertEquals(BigDecimal.ZERO, result.tickerPrice)
        assertEquals(0, BigDecimal.ZERO.compareTo(result.maxAmount))
    }
}
