/*
 * Runs the fee calculators and the order amount calculator with fixed inputs. The fee checks use
 * compareTo, so only the value matters. The amount checks use equals, so they also fix the scale
 * at 2 decimals. Every amount call uses a fee amount of 0.25 and a gross fee amount of 1.
 */
package net.solrarel.appdomain.useCase

import java.math.BigDecimal
import net.solrarel.data.model.remote.Fee
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.data.model.remote.OrderType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The fee and amount rules the trade screens rest on. */
class TradeCalculatorsTest {

    /**
     * Rates are percentages: a taker rate of 0.5 means 0.5 %.
     */
    private val fee = Fee(maker = BigDecimal("0.3"), taker = BigDecimal("0.5"))

    @Test
    fun takerFeeIsAPercentageOfTheNotional() {
        // 2 × 100 = 200, and 0.5 % of 200 is 1.
        val result = TakerFeeCalculator().execute(TakerFeeCalculator.Params(BigDecimal("2"), BigDecimal("100"), fee, "btc"))
        assertEquals(0, BigDecimal("1").compareTo(result))
    }

    @Test
    fun feeFromAGrossAmountTakesTheFeeOutOfIt() {
        val onePercent = Fee(maker = BigDecimal.ZERO, taker = BigDecimal("1"))
        // 101 holds 100 plus a 1 % fee, so the fee taken out is 1, not 1 % of 101.
        val result = FeeFromNetAmountCalculator().execute(
            FeeFromNetAmountCalculator.FeeFromNetAmountParams(BigDecimal("101"), onePercent, "usd")
        )
        assertEquals(0, BigDecimal("1").compareTo(result))
    }

    private fun amount(type: OrderType, subType: OrderSubType, amount: String, price: String) =
        OrderAmountCalculator().execute(
            OrderAmountCalculator.Params(
                amount = BigDecimal(amount), price = BigDecimal(price), decimals = 2, orderType = type,
                orderSubType = subType, feeAmount = BigDecimal("0.25"), grossFeeAmount = BigDecimal("1"),
            )
        )

    @Test
    fun orderAmountFollowsTheOrderTypeAndSubtype() {
        assertEquals(BigDecimal("24.75"), amount(OrderType.SELL, OrderSubType.LIMIT, "100", "4"))
        assertEquals(BigDecimal("24.75"), amount(OrderType.BUY, OrderSubType.LIMIT, "100", "4"))
        // Matches 2 × 10.5 + 0.25.
        assertEquals(BigDecimal("21.25"), amount(OrderType.BUY, OrderSubType.STOP, "2", "10.5"))
        // Zero with scale 0, so a zero amount comes back before any scaling.
        assertEquals(BigDecimal.ZERO, amount(OrderType.BUY, OrderSubType.LIMIT, "0", "4"))
        // A MARKET subtype is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { amount(OrderType.BUY, OrderSubType.MARKET, "1", "4") }
    }
}
