/*
 * Builds a market overview of crypto currencies priced in the user's selected counter currency.
 * Currencies and trading pairs are zipped first to find which pairs exist and to request prices
 * for a UTC window one period long. Live tickers are then zipped with those prices, and each
 * crypto currency that has a matching pair becomes one result item. The counter currency code is
 * read once and handed to both stages, so both stages use the same value.
 */
package net.solrarel.commondomain.usecase

import app.contracts.PendingEventStore
import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal
import net.solrarel.commondomain.model.PricePeriod
import net.solrarel.data.AppRepository
import net.solrarel.data.extensions.toLowerEnglish
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.CurrencyType
import net.solrarel.data.model.remote.Price
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.useCase.api.FetchAllData
import net.solrarel.data.useCase.api.GetTickersUseCase
import net.solrarel.data.useCase.api.RefreshAllUseCase
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class MarketOverviewUseCase2(
    private val getTickers: GetTickersUseCase,
    private val getCurrencies: FetchAllData,
    private val getTradingPairs: RefreshAllUseCase,
    private val settingsProvider: PendingEventStore,
    private val appRepository: AppRepository
) : SingleUseCase<MarketOverviewUseCase2.Params, MarketOverviewUseCase2.Result>() {
    override fun createSingle(params: Params): Single<Result> = loadMarketOverview(params)

    /**
     * The tickers Single is only subscribed inside the flatMap stage, after currencies and trading
     * pairs have both arrived.
     */
    fun loadMarketOverview(params: Params): Single<Result> {
        val tickersSingle = getTickers.fetch(GetTickersUseCase.GetTickersParams())
        val currenciesSingle = getCurrencies.fetchAll(Unit)
        val tradingPairsSingle = getTradingPairs.doExecute(Unit)
        // Read once per call, so a settings change mid-chain does not mix two counter currencies.
        val selectedCounterCurrency = settingsProvider.currencyCode

        return Single.zip(
            currenciesSingle,
            tradingPairsSingle,
            PairsCombiner(params = params, selectedCounterCurrency = selectedCounterCurrency)
        ).flatMap(TickersFlatMapper(tickersSingle, selectedCounterCurrency))
    }

    /**
     * Matching ignores case; an empty pair list gives false.
     */
    private fun hasTradingPair(tradingPairs: List<TradingPair>, pair: String) : Boolean {
        return tradingPairs.any {
            it.pair.equals(pair, true)
        }
    }

    private inner class PairsCombiner(
        private val params: Params,
        private val selectedCounterCurrency: String
    ) : BiFunction<List<Currency>, List<TradingPair>, ResultFirst> {
        override fun apply(currencies: List<Currency>, tradingPairs: List<TradingPair>): ResultFirst {
            // only pairs [availableCurrency + selectedCounterCurrency], e.g. all crypto currency combinations with USD
            val cryptoCurrencies = currencies.filter { it.type == CurrencyType.CRYPTO }
            // The counter currency is dropped so it is never paired with itself.
            val otherCurrencies = cryptoCurrencies.filter { !it.code.equals(selectedCounterCurrency, ignoreCase = true) }
            // For example, BTC and ETH with counter "USD" give "btcusd" and "ethusd", which only
            // survive if such pairs exist.
            val pairs = otherCurrencies.map { it.code.toLowerEnglish() + selectedCounterCurrency.toLowerEnglish() }
            // only those pairs which exist among the trading pairs
            val filteredPairs = pairs.filter { hasTradingPair(tradingPairs, it) }

            // The time is mutable so the add calls below shift it in place; the end string is
            // captured before that shift.
            val time = DateTime.now().toMutableDateTime(DateTimeZone.UTC)
            val endTime = time.toString(org.joda.time.format.ISODateTimeFormat.dateTime())
            // move the start back by one unit of the selected period
            when (params.pricePeriod) {
                PricePeriod.ONE_DAY -> {
                    time.addDays(-1)
                }
                PricePeriod.ONE_WEEK -> {
                    time.addWeeks(-1)
                }
                PricePeriod.ONE_MONTH -> {
                    time.addMonths(-1)
                }
                PricePeriod.ONE_YEAR -> {
                    time.addYears(-1)
                }
                else -> {
                }
            }
            // Any period not handled above leaves the start equal to the end.
            val startTime = time.toString(org.joda.time.format.ISODateTimeFormat.dateTime())
            val step = params.pricePeriod.step
            // The returned Single is stored in ResultFirst and subscribed later by
            // TickersFlatMapper, together with the tickers.
            val prices = appRepository.getPrices(
                step = step,
                pairs = filteredPairs,
                start = startTime,
                end = endTime
            )

            return ResultFirst(currencies, tradingPairs, filteredPairs, prices)
        }
    }

    private class TickersFlatMapper(
        private val tickersSingle: Single<List<Ticker>>,
        private val selectedCounterCurrency: String
    ) : Function<ResultFirst, SingleSource<Result>> {

        override fun apply(resultFirst: ResultFirst): SingleSource<Result> {
            // The result is emitted only once both tickers and prices have succeeded; an error
            // from either fails the whole overview.
            return Single.zip(tickersSingle, resultFirst.pricesSingle,
                TickerPriceZipper(resultFirst = resultFirst, selectedCounterCurrency = selectedCounterCurrency)
            )
        }

        private class TickerPriceZipper(
            private val resultFirst: ResultFirst,
            private val selectedCounterCurrency: String
        ) : BiFunction<List<Ticker>, List<Price>, Result> {
            override fun apply(tickers: List<Ticker>, prices: List<Price>): Result {
                // This loops over every crypto currency, not the filtered pair strings, so the
                // pair is looked up again by base and counter.
                val cryptoCurrencies = resultFirst.currencies.filter { it.type == CurrencyType.CRYPTO }
                val items = cryptoCurrencies.map { currency ->
                    val pair = resultFirst.tradingPairs.firstOrNull {
                        it.base.equals(currency.code, ignoreCase = true) && it.counter.equals(selectedCounterCurrency, true)
                    }
                    // With no pair, this compares against null, so no ticker is found.
                    val ticker = tickers.firstOrNull { it.pair.equals(pair?.pair, ignoreCase = true) }
                    // The price is looked up by the ticker's pair, so a currency with no ticker
                    // gets no price; the last match in the list is used.
                    val price = prices.lastOrNull { it.pair.equals(ticker?.pair, ignoreCase = true) }
                    val counterCurrency = resultFirst.currencies.firstOrNull { it.code.equals(pair?.counter, true) }
                    if (pair != null) {
                        // A missing ticker shows zero instead of removing the item.
                        val last = ticker?.last ?: BigDecimal.ZERO
                        ResultItem(
                            tickerLast = last,
                            currencyCounter = counterCurrency,
                            currency = currency,
                            price = price,
                            decimals = pair.counterDecimals,
                            selectedCounterCurrency = selectedCounterCurrency
                        )
                    } else {
                        // Currencies with no pair in the selected counter currency are removed by
                        // the filterNotNull that follows.
                        null
                    }
                }.filterNotNull()
                return Result(items)
            }

        }

    }

    data class Params(val pricePeriod: PricePeriod)

    data class Result(val items: List<ResultItem>)

    /**
     * Carries the first stage's data to the second; pairs keeps the lowercase pair strings sent to
     * the price request.
     */
    data class ResultFirst(
        val currencies: List<Currency>,
        val tradingPairs: List<TradingPair>,
        val pairs: List<String>,
        val pricesSingle: Single<List<Price>>
    )

    /**
     * The decimals value comes from the pair's counterDecimals; price and currencyCounter are null
     * when there is no match.
     */
    data class ResultItem(
        val tickerLast: BigDecimal,
        val currencyCounter: Currency?,
        val currency: Currency,
        val price: Price?,
        val decimals: Int,
        val selectedCounterCurrency: String
    )
}
