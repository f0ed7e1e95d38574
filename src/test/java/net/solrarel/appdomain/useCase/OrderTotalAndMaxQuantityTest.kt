/*
 * Checks two order calculators by building their params from strings and comparing the exact
 * BigDecimal results. assertEquals uses BigDecimal.equals, so each expected value also fixes the
 * scale: "10025.00" asserts both the number and its two decimals. Every total call passes a fee
 * amount of 25 and a gross fee amount of 1. Every max-quantity call passes a fee of 1 and 2
 * decimals.
 */
package net.solrarel.appdomain.useCase

import java.math.BigDecimal
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.data.model.remote.OrderType
import org.junit.Assert.assertEquals
import org.junit.Test

/** The order total shown before placing an order, and the largest quantity a balance buys. */
class OrderTotalAndMaxQuantityTest {

    private fun total(type: OrderType, subType: OrderSubType, amount: String, price: String, decimals: Int) =
        OrderTotalCalculator().execute(
            OrderTotalCalculator.Params(
                amount = BigDecimal(amount), price = BigDecimal(price), decimals = decimals, orderType = type,
                orderSubType = subType, feeAmount = BigDecimal("25"), grossFeeAmount = BigDecimal("1"),
            )
        )

    @Test
    fun buyLimitCostsAmountTimesPricePlusFee() {
        // 0.5 × 20000 = 10000, plus the fee of 25, shown at 2 decimals.
        assertEquals(BigDecimal("10025.00"), total(OrderType.BUY, OrderSubType.LIMIT, "0.5", "20000", 2))
    }

    @Test
    fun buyInstantSpendsAmountNetOfFeeDividedByPrice() {
        // Matches (100 − 1) / 20000 = 0.00495, so the gross fee of 1, not the fee of 25, comes off
        // the amount spent.
        assertEquals(BigDecimal("0.00495"), total(OrderType.BUY, OrderSubType.INSTANT, "100", "20000", 5))
    }

    @Test
    fun buyOfAnotherSubtypeTotalsZero() {
        assertEquals(BigDecimal("0.00"), total(OrderType.BUY, OrderSubType.GTD, "0.5", "20000", 2))
    }

    @Test
    fun sellYieldsAmountTimesPriceMinusFee() {
        // 10000 − 25 = 9975, at 2 decimals.
        assertEquals(BigDecimal("9975.00"), total(OrderType.SELL, OrderSubType.LIMIT, "0.5", "20000", 2))
    }

    @Test
    fun zeroPriceTotalsZeroWithoutDividing() {
        // Plain ZERO with scale 0, not 0.00, so this case returns before any scaling is applied.
        assertEquals(BigDecimal.ZERO, total(OrderType.BUY, OrderSubType.INSTANT, "100", "0", 2))
    }

    private fun maxQuantity(total: String, price: String) =
        MaxQuantityCalculator().execute(
            MaxQuantityCalculator.Params(BigDecimal(total), BigDecimal(price), BigDecimal("1"), 2)
        )

    @Test
    fun maxQuantityFloorsTotalNetOfFeeOverPrice() {
        // (100 − 1) / 7 = 14.142…, cut down to 14.14.
        assertEquals(BigDecimal("14.14"), maxQuantity("100", "7"))
    }

    @Test
    fun maxQuantityWithZeroPriceIsTotalMinusFee() {
        // Nothing to divide by, so the result is 100 − 1 at two decimals.
        assertEquals(BigDecimal("99.00"), maxQuantity("100", "0"))
    }

    @Test
    fun maxQuantityOfZeroTotalIsThatTotal() {
        // Scale 1 is kept, so a zero total comes back exactly as given.
        assertEquals(BigDecimal("0.0"), maxQuantity("0.0", "7"))
    }
}
