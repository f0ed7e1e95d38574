/*
 * Builds the data for a market overview by running seven fetches in parallel through Single.zip,
 * then requesting chart prices for the pairs derived from them. The zip function picks the market
 * counter currency, builds candidate pair names, computes an ISO start and end time for the chosen
 * period, and packs everything into a PartialResult. The flatMap step passes that to
 * AppRepository.getPrices and maps the answer into Result, keeping only prices quoted in the
 * market currency. An error from any source or from either step ends the whole Single with that
 * error.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.commondomain.model.PricePeriod
import net.solrarel.data.AppRepository
import net.solrarel.data.extensions.toLowerEnglish
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.local.CurrencyCode
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.MarketsPopular
import net.solrarel.data.model.remote.Price
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.earn.EarnOption
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.FetchWithRefreshOption
import net.solrarel.data.useCase.api.GetPopularMarkets
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import net.solrarel.data.useCase.api.RefreshableFetchUseCase
import net.solrarel.data.useCase.api.staking.GetEarnOptionsUseCase
import net.solrarel.data.useCase.domain.SelectedCurrencyUseCase
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat
import app.providers.SelectedCounterCurrencyProvider

class MarketOverviewUseCase(
    private val getTickers: FetchWithRefreshOption,
    private val appRepository: AppRepository,
    private val getTradingPairs: RefreshableFetchUseCase,
    private val getCurrencies: FetchWithRefreshFlag,
    private val getMarketsPopular: GetPopularMarkets,
    private val getDefaultCurrency: SelectedCurrencyUseCase,
    private val getEarnOptions: GetEarnOptionsUseCase,
    private val selectedMarketCurrencyProvider: SelectedCounterCurrencyProvider,
    private val getUserInfo: GetUserInfoUseCase
) : SingleUseCase<MarketOverviewUseCase.Params, MarketOverviewUseCase.Result>() {

    /**
     * Delegates to load, so running through SingleUseCase and calling load directly give the same
     * pipeline.
     */
    override fun createSingle(params: Params): Single<Result> = load(params)

    /**
     * The selected currency is read once when load is called, not on subscribe, so a provider
     * change afterwards is not seen by the returned Single.
     */
    fun load(params: Params): Single<Result> {

        val currenciesSingle = getCurrencies.fetch(FetchWithRefreshFlag.FetchWithRefreshFlagParams())

        // Only trading pairs follow the caller's refresh flag; tickers are always fetched with
        // true.
        val tradingPairsSingle = getTradingPairs.doExecute(
            RefreshableFetchUseCase.RefreshableFetchParams(
                refresh = params.refreshTradingPairs
            )
        )

        val defaultCurrencySingle = getDefaultCurrency.execute(SelectedCurrencyUseCase.Params(true))

        // An empty code here makes the zip function fall back to the default currency's code.
        val selectedMarketCurrency = selectedMarketCurrencyProvider.currencyCode

        val popularMarketsSingle = getMarketsPopular.loadPopularMarkets(Unit)

        // Zip emits only after all seven sources succeed; the lambda parameters follow the order
        // of the sources listed above.
        return Single.zip(
            getTickers.fetch(FetchWithRefreshOption.FetchWithRefreshOptionParams(true)),
            currenciesSingle,
            tradingPairsSingle,
            popularMarketsSingle,
            getEarnOptions.fetchEarnOptions(GetEarnOptionsUseCase.EarnOptionsParams(selectedMarketCurrency)),
            defaultCurrencySingle,
            getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())
        ) { tickers, currencies, tradingPairs, marketsPopular, earnOptionsResult, defaultMarketCurrencyResult, userInfo ->
            val selectedMarketCurrencyResult =
                selectedMarketCurrency.ifEmpty { defaultMarketCurrencyResult.currency.code }

            // With currencies ETH and BTC and market currency EUR this yields "etheur" and
            // "btceur". The list is then narrowed to names present in the trading pairs, ignoring
            // case.
            val currencyPairs = currencies
                .map { currency -> "${currency.code.toLowerEnglish()}${selectedMarketCurrencyResult.toLowerEnglish()}" }
                .filterNot {
                    // Drops the pair BTC makes with itself when the market currency is BTC.
                    it == "btcbtc"
                }
                .filter { currencyPair ->
                    tradingPairs.containsPairIgnoreCase(pairName = currencyPair)
                }

            // A mutable UTC copy is shifted in place by the when block below.
            val nowUtc = DateTime.now().toMutableDateTime(DateTimeZone.UTC)
            // End is formatted before the shift, so it stays at the current time.
            val endTime = nowUtc.toString(ISODateTimeFormat.dateTime())
            // Moves the time back by one period; other periods start at the current time
            when (params.pricePeriod) {
                PricePeriod.ONE_DAY -> nowUtc.addDays(-1)
                PricePeriod.ONE_WEEK -> nowUtc.addWeeks(-1)
                PricePeriod.ONE_MONTH -> nowUtc.addMonths(-1)
                PricePeriod.ONE_YEAR -> nowUtc.addYears(-1)
                else -> {}
            }
            // If now is 12:00 UTC, ONE_DAY gives a start at 12:00 UTC on the previous day,
            // ONE_WEEK seven days back.
            val startTime = nowUtc.toString(ISODateTimeFormat.dateTime())

            // The !! makes the zip function throw if no currency has code ETH, and RxJava turns
            // that into an error of the Single.
            val ethCurrency =
                currencies.firstOrNull { it.code.equals(CurrencyCode.ETH.value, ignoreCase = true) }!!

            // marketCurrencies is the settings currencies plus ETH, upper-cased, with no removal
            // of duplicates, so ETH appears twice if settings already hold it.
            PartialResult(
                user = userInfo,
                currencies = currencies,
                tradingPairs = tradingPairs,
                pricePeriod = params.pricePeriod,
                marketsPopular = marketsPopular,
                tickers = tickers,
                start = startTime,
                end = endTime,
                pairs = currencyPairs,
                marketCurrency = selectedMarketCurrencyResult,
                marketCurrencies = (defaultMarketCurrencyResult.settingsCurrencies + ethCurrency).map { it.code.toUpperEnglish() },
                earnOptions = earnOptionsResult.earnOptions.options,
            )
        }.flatMap {
            // Prices use the period's step. A price is kept only if the first trading pair whose
            // name matches price.pair, ignoring case, has a counter equal to the market currency.
            // A price with no matching pair gives a null counter and is dropped.
            appRepository.getPrices(
                step = it.pricePeriod.step,
                pairs = it.pairs,
                start = it.start,
                end = it.end
            ).map { prices ->
                Result(
                    user = it.user,
                    tickers = it.tickers,
                    currencies = it.currencies,
                    earnOptions = it.earnOptions,
                    tradingPairs = it.tradingPairs,
                    prices = prices.filter { price ->
                        it.marketCurrency.equals(
                            it.tradingPairs.firstOrNull { tradPair ->
                                tradPair.pair.equals(
                                    other = price.pair,
                                    ignoreCase = true
                                )
                            }?.counter, ignoreCase = true
                        )
                    },
                    newAssets = it.marketsPopular.newlyListed,
                    popularAssets = it.marketsPopular.popularAssets,
                    marketCurrency = it.marketCurrency,
                    marketCurrencies = it.marketCurrencies,
                    showRiskDisclaimer = it.user.showVaspInvestmentRiskWarning,
                    riskDisclaimerUrl = it.user.vaspInvestmentRiskWarningUrl.orEmpty(),
                )
            }
        }
    }

    /**
     * Linear scan per call, so building the pair list costs currencies times trading pairs
     * comparisons.
     */
    private fun List<TradingPair>.containsPairIgnoreCase(pairName: String): Boolean {
        return any { tradingPair ->
            tradingPair.pair.equals(
                other = pairName,
                ignoreCase = true
            )
        }
    }

    /**
     * Final output; riskDisclaimerUrl is an empty string when the user info has no warning URL.
     */
    data class Result(
        val user: UserInfo,
        val tickers: List<Ticker>,
        val currencies: List<Currency>,
        val earnOptions: List<EarnOption>,
        val tradingPairs: List<TradingPair>,
        val prices: List<Price>,
        val newAssets: List<String>,
        val popularAssets: List<String>,
        val marketCurrency: String,
        val marketCurrencies: List<String>,
        val showRiskDisclaimer: Boolean,
        val riskDisclaimerUrl: String,
    )

    /**
     * Carries the zip output into flatMap; start is nullable in type but load always sets it.
     */
    data class PartialResult(
        val user: UserInfo,
        val currencies: List<Currency>,
        val tradingPairs: List<TradingPair>,
        val pricePeriod: PricePeriod,
        val marketsPopular: MarketsPopular,
        val tickers: List<Ticker>,
        val start: String?,
        val end: String,
        val pairs: List<String>,
        val marketCurrency: String,
        val marketCurrencies: List<String>,
        val earnOptions: List<EarnOption>,
    )

    /**
     * refreshTradingPairs affects only the trading pairs fetch; pricePeriod sets both the time
     * window and the price step.
     */
    data class Params(
        val pricePeriod: PricePeriod,
        val refreshTradingPairs: Boolean
    )
}
