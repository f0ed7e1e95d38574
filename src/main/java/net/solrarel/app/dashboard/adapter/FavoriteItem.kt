/*
 * Builds a dashboard favorite row from a price snapshot plus the ticker, trading pair and currency
 * lists. create finds the favorite pair whose name matches the price's pair and then that pair's
 * base currency, returning null if either is missing. It then formats the ticker's last price in
 * the counter currency, works out the change for the chosen period and turns history closes into
 * chart entries. The id property uses the trading pair as the row key.
 */
package net.solrarel.app.dashboard.adapter

import app.util.CurrencyFormatter
import app.util.formatChange
import com.github.mikephil.charting.data.Entry
import net.solrarel.common.extensions.normalize
import net.solrarel.commondomain.model.PricePeriod
import net.solrarel.data.extensions.normalizeWithoutSlashes
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.LogoSize
import net.solrarel.data.model.remote.Price
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.TradingPair
import java.math.BigDecimal

/**
 * A display-ready row. price and priceChange are already formatted strings, and each priceHistory
 * point has its list index as x.
 */
data class FavoriteItem(
    val tradingPair: String,
    val currencyCode: String,
    val currencyName: String,
    val currencyLogo: String,
    val currencyBase: String,
    val currencyCounter: String,
    val priceHistory: List<Entry>,
    val animateGraph: Boolean,
    val price: String,
    val priceChange: String,
    val isPositiveChange: Boolean
) : FavoriteItemBase() {
    /**
     * Swipe state and list identity are keyed by the trading pair.
     */
    val id: String
        get() = tradingPair

    companion object {
        fun create(
            pricePeriod: PricePeriod,
            price: Price,
            tickers: List<Ticker>,
            tradingPairs: List<TradingPair>,
            currencies: List<Currency>,
            animateGraph: Boolean
        ): FavoriteItem? {
            // Matching ignores case and the first match wins. A price for a pair not marked
            // favorite gives null.
            val tradingPair = tradingPairs.firstOrNull {
                (it.pair.equals(price.pair, true) && it.isFavorite)
            } ?: return null

            val currency = currencies.firstOrNull {
                it.code.equals(tradingPair.base, true)
            } ?: return null

            // The ticker is optional. Without one, both ask and bid below fall back to zero.
            val ticker = tickers.firstOrNull {
                it.pair.equals(tradingPair.pair, true)
            }

            // ask holds the ticker's last price and bid its open price, whatever the names
            // suggest.
            val ask = ticker?.last ?: BigDecimal.ZERO
            val bid = ticker?.open ?: BigDecimal.ZERO

            // If the counter currency is not in the list, the symbol is null and is passed on as
            // null.
            val counterCurrencySymbol = currencies
                .firstOrNull { it.code.equals(tradingPair.counter, true) }
                ?.currencySymbol

            val formattedPrice = CurrencyFormatter.formatCurrency(
                ask,
                counterCurrencySymbol,
                tradingPair.counterDecimals,
                true
            )
            // mapNotNull drops null closes, so gaps shorten the list and shift the x indexes of
            // later points.
            val priceHistoryFloat = price.history.mapNotNull { it.close }
            // ONE_DAY compares the ticker's last with its open, so last 110 and open 100 give
            // current 110 and previous 100. Other periods compare price.price with the final
            // history close. The result's first value feeds isPositiveChange and the second feeds
            // the shown change text.
            val priceChange = formatChange(
                current = if (pricePeriod == PricePeriod.ONE_DAY) ask.toDouble() else price.price.toDouble(),
                previous = if (pricePeriod == PricePeriod.ONE_DAY) bid.toDouble() else {
                    // With no history closes the old price is the current price, so no change is
                    // shown.
                    if (priceHistoryFloat.isNotEmpty()) priceHistoryFloat.last() else price.price.toDouble()
                },
                currency = currencies.firstOrNull { it.code.equals(tradingPair.counter, true) }?.currencySymbol,
                tradingPair.counterDecimals
            )
            val percentageChange = priceChange.second
            val isPositiveChange = priceChange.first
            // Normalizing needs at least two closes. With zero or one close the chart gets a flat
            // line of ten zero points, x 0 to 9.
            val priceHistoryNormalized = if (priceHistoryFloat.size > 1) {
                priceHistoryFloat.normalize().mapIndexed { index, value ->
                    Entry(index.toFloat(), value.toFloat())
                }
            } else {
                List(10) {
                    Entry(it.toFloat(), 0f)
                }
            }
            // tradingPair is taken from price.pair through normalizeWithoutSlashes, while
            // currencyBase and currencyCounter come from the matched TradingPair.
            return FavoriteItem(
                currencyLogo = currency.getLogo(LogoSize.LARGE),
                currencyCode = currency.code,
                currencyName = currency.name,
                tradingPair = price.pair.normalizeWithoutSlashes(),
                currencyBase = tradingPair.base,
                currencyCounter = tradingPair.counter,
                price = formattedPrice,
                priceHistory = priceHistoryNormalized,
                priceChange = percentageChange,
                isPositiveChange = isPositiveChange,
                animateGraph = animateGraph,
            )
        }
    }
}
