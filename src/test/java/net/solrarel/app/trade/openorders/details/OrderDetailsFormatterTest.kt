/*
 * Tests OrderDetailsFormatter with fixed inputs: amount 2, BTC at 8 decimals, EUR at 2, price
 * 150.25 at precision 4. Each helper fixes every argument except order type, subtype and the
 * stop-with-limit flag, so each assertion shows how those three choose the currency or the price
 * pair. The default locale is set to US before each test and restored after it, because the
 * expected strings use US number formatting.
 */
package net.solrarel.app.trade.openorders.details

import com.google.gson.Gson
import java.math.BigDecimal
import java.util.Locale
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.data.model.remote.OrderType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** Which currency an open order's amount is shown in, and which amount and precision its price line uses. */
class OrderDetailsFormatterTest {

    /**
     * Holds the locale found before each test so that switching to US does not leak into later
     * tests.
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
     * Currencies are built through Gson from JSON: the base is BTC with 8 decimals.
     */
    private val btc = Gson().fromJson("""{"code":"btc","symbol":"BTC","decimals":8}""", Currency::class.java)
    private val eur = Gson().fromJson("""{"code":"eur","symbol":"EUR","decimals":2}""", Currency::class.java)

    /**
     * With a display precision of 2, the amount 2 shows as "2.00" whichever currency is chosen.
     */
    private fun amount(type: OrderType, subType: OrderSubType, stopWithLimit: Boolean = false) =
        OrderDetailsFormatter.formatAmount(BigDecimal("2"), type, subType, btc, eur, 2, stopWithLimit)

    @Test
    fun buyLimitAndStopLimitShowTheBaseCurrencyOtherBuysTheCounter() {
        assertEquals("BTC 2.00", amount(OrderType.BUY, OrderSubType.LIMIT))
        assertEquals("BTC 2.00", amount(OrderType.BUY, OrderSubType.STOP, stopWithLimit = true))
        // A buy stop without a limit shows its amount in the counter currency, EUR.
        assertEquals("€2.00", amount(OrderType.BUY, OrderSubType.STOP))
    }

    @Test
    fun sellAlwaysShowsTheBaseCurrency() {
        assertEquals("BTC 2.00", amount(OrderType.SELL, OrderSubType.MARKET))
    }

    /**
     * Worked: 2 × 150.25 = 300.50, kept at the counter's 2 decimals, while the price alone keeps
     * precision 4.
     */
    private fun pricePair(type: OrderType, subType: OrderSubType, stopWithLimit: Boolean = false) =
        OrderDetailsFormatter.calculatePricePair(
            type, subType, BigDecimal("2"), BigDecimal("150.25"), 4, 2, stopWithLimit
        )

    @Test
    fun limitOrdersShowTheTotalAtCounterDecimals() {
        assertEquals(Pair(BigDecimal("300.50"), 2), pricePair(OrderType.BUY, OrderSubType.LIMIT))
        assertEquals(Pair(BigDecimal("300.50"), 2), pricePair(OrderType.BUY, OrderSubType.STOP, stopWithLimit = true))
        assertEquals(Pair(BigDecimal("300.50"), 2), pricePair(OrderType.SELL, OrderSubType.STOP))
    }

    @Test
    fun buyStopWithoutLimitShowsTheAmountItself() {
        // Here the pair holds the amount itself, not multiplied by the price, still at counter
        // decimals.
        assertEquals(Pair(BigDecimal("2"), 2), pricePair(OrderType.BUY, OrderSubType.STOP))
    }

    @Test
    fun otherOrdersShowThePriceAtPricePrecision() {
        assertEquals(Pair(BigDecimal("150.25"), 4), pricePair(OrderType.BUY, OrderSubType.MARKET))
        assertEquals(Pair(BigDecimal("150.25"), 4), pricePair(OrderType.SELL, OrderSubType.INSTANT))
    }
}
