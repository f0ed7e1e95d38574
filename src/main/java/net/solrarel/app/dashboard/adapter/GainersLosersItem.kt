/*
 * Builds the display model for one dashboard gainers/losers entry. create matches a Price against
 * trading pairs, tickers and currencies, ignoring case in each match. It then formats the ticker's
 * last price, turns the close-price history into normalized chart points, and derives the change
 * from open to last. A missing trading pair, base currency or ticker makes create return null, so
 * callers can drop that entry instead of showing partial data.
 */
package net.solrarel.app.dashboard.adapter

import com.github.mikephil.charting.data.Entry
import net.solrarel.common.extensions.normalize
import net.solrarel.data.extensions.normalizeWithoutSlashes
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.LogoSize
import net.solrarel.data.model.remote.Price
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.TradingPair
import app.util.CurrencyFormatter
import app.util.computeChange

/**
 * Gainers/losers entry shown on the dashboard, including its price chart data.
 */
data class GainersLosersItem(
    val priceHistory: List<Entry>,

    val price: String,
    val priceChange: Double,
    val priceChangeText: String,
    val isPositiveChange: Boolean,

    val currencyCode: String,
    val currencyName: String,
    val currencyLogo: String,

    val tradingPair: String
) : DashboardItem() {
    companion object {
        /**
         * Creates an `GainersLosersItem` from the given data.
         *
         * @param price The price data.
         * @param tickers The list of tickers.
         * @param tradingPairs The list of trading pairs.
         * @param currencies The list of currencies.
         * @param selectedCounterCurrencyCode The selected counter currency code.
         * @return An instance of `GainersLosersItem`, or null if required data is missing.
         */
        fun create(
            tickers: List<Ticker>,
            price: Price,
            tradingPairs: List<TradingPair>,
            currencies: List<Currency>,
            selectedCounterCurrencyCode: String
        ): GainersLosersItem? {
            // A missing counter currency does not drop the entry; the formatter then receives a
            // null symbol.
            val counter = currencies
                .firstOrNull { it.code.equals(selectedCounterCurrencyCode, true) }
            // Only the pair lookup returns early, because base and ticker are looked up through
            // it; those two are checked together below.
            val tradingPair = tradingPairs
                .firstOrNull { price.pair.equals(it.pair, true) } ?: return null
            val base = currencies
                .firstOrNull { it.code.equals(tradingPair.base, true) }
            val ticker = tickers
                .firstOrNull { it.pair.equals(tradingPair.pair, true) }

            if (base == null || ticker == null) return null

            // Decimal places come from the trading pair's counterDecimals, not from either
            // currency.
            val currentPrice = CurrencyFormatter.formatCurrency(
                amount = ticker.last,
                currencyCode = counter?.currencySymbol,
                explicitDecimalCount = tradingPair.counterDecimals,
                showSymbol = true,
            )

            // Null close values are dropped, so gaps shorten the series rather than leaving holes,
            // and each x index is a position in this filtered list.
            val priceHistoryClosePriceList = price.history.mapNotNull { it.close }
            // A line needs at least two points. With one close or none, the chart falls back to a
            // flat series of ten zero points, at x from 0 to 9.
            val prices = if (priceHistoryClosePriceList.size > 1) {
                priceHistoryClosePriceList
                    .normalize()
                    .mapIndexed { i, p -> Entry(i.toFloat(), p.toFloat()) }
            } else {
                List(10) { Entry(it.toFloat(), 0f) }
            }

            // The change compares last against open. The destructuring relies on computeChange
            // returning the sign flag, the text and then the numeric change, in that order.
            val (isPositiveChange, priceChangeText, priceChange) =
                computeChange(ticker.last.toDouble(), ticker.open.toDouble())

            // The pair text is taken from price.pair, not from the matched trading pair, and is
            // passed through normalizeWithoutSlashes.
            return GainersLosersItem(
                priceHistory = prices,

                price = currentPrice,
                priceChange = priceChange,
                priceChangeText = priceChangeText,
                isPositiveChange = isPositiveChange,

                currencyCode = base.code,
                currencyName = base.name,
                currencyLogo = base.getLogo(LogoSize.LARGE),
                tradingPair = price.pair.normalizeWithoutSlashes()
            )
        }
    }
}
