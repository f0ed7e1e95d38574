/*
 * Builds the market screen data for a chosen price period: a list of currency headers, each
 * followed by one item per trading pair with its formatted last price, change and a small price
 * chart. Five sources (user info, force-refreshed tickers, currencies, trading pairs and the
 * selected currencies) are zipped into a PartialResult. That result supplies the pair list and
 * time window for a price-history request to AppRepository. ResultMapper then turns the returned
 * prices into the final Result. Both nested function classes call back into the private helpers of
 * the use case instance they are given, and the price request starts only after all five sources
 * succeed.
 */
package net.solrarel.appdomain.useCase

import app.error.SingleUseCase
import app.util.CurrencyFormatter
import app.util.computeChange
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function5
import java.math.BigDecimal
import net.solrarel.appdomain.model.MarketItemBase
import net.solrarel.appdomain.model.MarketItemHeader
import net.solrarel.appdomain.model.MarketItemModel
import net.solrarel.appdomain.model.PriceHistory
import net.solrarel.common.extensions.normalize
import net.solrarel.commondomain.model.PricePeriod
import net.solrarel.data.AppRepository
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.local.CurrencyCode
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.CurrencyType
import net.solrarel.data.model.remote.LogoSize
import net.solrarel.data.model.remote.Price
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.FetchWithRefreshOption
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import net.solrarel.data.useCase.api.RefreshableFetchUseCase
import net.solrarel.data.useCase.domain.SelectedCurrencyUseCase
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat

class MarketItemsUseCase(
    private val getUserInfo: GetUserInfoUseCase,
    private val getTickers: FetchWithRefreshOption,
    private val appRepository: AppRepository,
    private val getTradingPairs: RefreshableFetchUseCase,
    private val getCurrencies: FetchWithRefreshFlag,
    private val getDefaultCurrency: SelectedCurrencyUseCase
) : SingleUseCase<MarketItemsUseCase.Params, MarketItemsUseCase.Result>() {

    /**
     * refreshTradingPairs is passed only to the trading-pairs fetch; pricePeriod sets how far back
     * the start of the price window goes and gives the step for the price request.
     */
    data class Params(val pricePeriod: PricePeriod, val refreshTradingPairs: Boolean)

    data class Result(
        val currencies: List<Currency>,
        val marketCurrencies: List<String>,
        val counterCodes: List<String>,
        val items: List<MarketItemBase>,
        val showRiskDisclaimer: Boolean,
        val riskDisclaimerUrl: String
    )

    /**
     * Carries the zipped data into the price stage; end is the request time in UTC ISO form and
     * start is the same instant shifted back by the period.
     */
    data class PartialResult(
        val userInfo: UserInfo,
        val currencies: List<Currency>,
        val tradingPairs: List<TradingPair>,
        val pricePeriod: PricePeriod,
        val tickers: List<Ticker>,
        val start: String?,
        val end: String,
        val pairs: List<String>,
        val marketCurrencies: List<String>,
        val counterCodes: List<String>,
    )

    private class PartialResultFunction(
        private val params: Params,
        private val useCase: MarketItemsUseCase
    ) : Function5<UserInfo, List<Ticker>, List<Currency>, List<TradingPair>, SelectedCurrencyUseCase.Result, PartialResult> {

        override fun apply(
            userInfoResult: UserInfo,
            tickers: List<Ticker>,
            currencies: List<Currency>,
            tradingPairs: List<TradingPair>,
            defaultMarketCurrencyResult: SelectedCurrencyUseCase.Result
        ): PartialResult {
            // Only pairs whose base is a crypto currency in the fetched list are sent to the price
            // request, and the pair "btcbtc" is dropped by an exact, case-sensitive match.
            val pairs = tradingPairs
                .filter {
                    useCase.hasCryptoCurrency(currencies, it.base)
                }
                .filter { it.pair != "btcbtc" }
                .map { it.pair }

            // end is formatted before the mutable UTC time is shifted, so the same instance can
            // then serve as the start.
            val dateTime = DateTime.now().toMutableDateTime(DateTimeZone.UTC)
            val end = dateTime.toString(ISODateTimeFormat.dateTime())

            // For ONE_WEEK, a request made at 10:00 UTC gets a start of 10:00 UTC seven days
            // earlier; any other period leaves the time unshifted, so start equals end.
            when (params.pricePeriod) {
                PricePeriod.ONE_DAY -> dateTime.addDays(-1) // previous day
                PricePeriod.ONE_WEEK -> dateTime.addWeeks(-1) // previous week
                PricePeriod.ONE_MONTH -> dateTime.addMonths(-1) // previous month
                PricePeriod.ONE_YEAR -> dateTime.addYears(-1) // previous year
                else -> Unit
            }

            // The `!!` throws if no currency matches the ETH code, and that error fails the whole
            // zipped Single.
            val ethCurrency =
                currencies.firstOrNull { it.code.equals(CurrencyCode.ETH.value, ignoreCase = true) }!!

            // ETH is appended after the settings currencies without removing duplicates, and every
            // code is upper-cased.
            val marketCurrencies =
                (defaultMarketCurrencyResult.settingsCurrencies + ethCurrency)
                    .map { it.code.toUpperEnglish() }

            val tradingPairsCounterSet = tradingPairs
                .map { it.counter }
                .toSet()

            // Keeps the order of the currency list but only codes used as a counter by some
            // trading pair; the comparison is exact and case-sensitive.
            val counterCodes = currencies
                .map { it.code }
                .filter { tradingPairsCounterSet.contains(it) }

            return PartialResult(
                userInfoResult,
                currencies,
                tradingPairs,
                params.pricePeriod,
                tickers,
                start = dateTime.toString(ISODateTimeFormat.dateTime()),
                end = end,
                pairs = pairs,
                marketCurrencies = marketCurrencies,
                counterCodes = counterCodes
            )
        }
    }

    private class ResultMapper(
        private val useCase: MarketItemsUseCase,
        private val partialResult: PartialResult,
    ) : Function<List<Price>, Result> {
        override fun apply(pricesResult: List<Price>): Result {
            // A price survives only if a trading pair matches its pair ignoring case and that
            // pair's counter is one of counterCodes; prices for unknown pairs are dropped.
            val prices = pricesResult
                .filter { price ->
                    val tradingPair = partialResult.tradingPairs.firstOrNull {
                        it.pair.equals(
                            price.pair,
                            ignoreCase = true
                        )
                    }
                    tradingPair?.counter
                        ?.let { partialResult.counterCodes.contains(it) } ?: false
                }

            val items = useCase.createMarketItems(
                partialResult.tradingPairs,
                partialResult.currencies,
                partialResult.tickers,
                prices
            )

            val showRiskDisclaimer = partialResult.userInfo.showVaspInvestmentRiskWarning
            // A null warning URL becomes an empty string, so Result never holds null here.
            val riskDisclaimerUrl = partialResult.userInfo.vaspInvestmentRiskWarningUrl.orEmpty()

            return Result(
                currencies = partialResult.currencies,
                marketCurrencies = partialResult.marketCurrencies,
                counterCodes = partialResult.counterCodes,
                items = items,
                showRiskDisclaimer = showRiskDisclaimer,
                riskDisclaimerUrl = riskDisclaimerUrl
            )
        }
    }

    /**
     * The base class obtains its Single through execute, which can also be called directly.
     */
    override fun createSingle(params: Params): Single<Result> = execute(params)

    fun execute(params: Params): Single<Result> {
        // These calls only build the Singles; nothing is fetched until the zip below is
        // subscribed.
        val currenciesSingle =
            getCurrencies.fetch(FetchWithRefreshFlag.FetchWithRefreshFlagParams())
        val tradingPairsSingle =
            getTradingPairs.doExecute(
                RefreshableFetchUseCase.RefreshableFetchParams(
                    params.refreshTradingPairs
                )
            )
        val defaultCurrencySingle =
            getDefaultCurrency.execute(
                SelectedCurrencyUseCase.Params(
                    true
                )
            )
        // Tickers are always fetched with the force-refresh flag set, whatever the params say.
        val flowWithForceRefresh = getTickers.fetch(
            FetchWithRefreshOption.FetchWithRefreshOptionParams(
                true
            )
        )

        // zip emits only when all five sources succeed, and an error in any one of them fails the
        // whole result. flatMap then chains the price request using the step of the chosen period.
        return Single.zip(
            getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params()),
            flowWithForceRefresh,
            currenciesSingle,
            tradingPairsSingle,
            defaultCurrencySingle,
            PartialResultFunction(params, this)
        ).flatMap(object : Function<PartialResult, SingleSource<Result>> {
            override fun apply(partialResult: PartialResult): SingleSource<Result> {
                return appRepository.getPrices(
                    partialResult.pricePeriod.step,
                    partialResult.pairs,
                    partialResult.start,
                    partialResult.end
                ).map(ResultMapper(this@MarketItemsUseCase, partialResult))
            }
        })
    }

    /**
     * A null price gives the ten-zero fallback too, and null close values are skipped first:
     * closes [1.0, null, 2.0] yield [1.0, 2.0], while [1.0, null] yields ten zeros.
     */
    private fun getClosePrices(price: Price?) =
        price
            ?.let { priceNonNull ->
                // Falls back to ten zero values when fewer than two close prices are available.
                val closePrices = priceNonNull.history.mapNotNull {
                    it.close
                }

                if (closePrices.size >= 2) {
                    closePrices
                } else {
                    List(10) { 0.0 }
                }
            } ?: List(10) { 0.0 }

    /**
     * True when any CRYPTO currency has this code, ignoring case.
     */
    private fun hasCryptoCurrency(currencies: List<Currency>, code: String) =
        currencies
            .filter { it.type == CurrencyType.CRYPTO }
            .firstOrNull { it.code.equals(code, ignoreCase = true) } != null

    /**
     * Produces one flat list in the order of the currency list: a header, then the items for that
     * currency's pairs.
     */
    private fun createMarketItems(
        tradingPairs: List<TradingPair>,
        currencies: List<Currency>,
        tickers: List<Ticker>,
        prices: List<Price>
    ): List<MarketItemBase> {
        val marketItemBase = mutableListOf<MarketItemBase>()
        currencies.forEach { currency ->
            val header =
                MarketItemHeader(
                    "${currency.name} (${currency.code})",
                    currency.getLogo(LogoSize.LARGE),
                    currency.supportedChainTypes
                )
            marketItemBase.add(header)
            // Unlike the other lookups here, this base match is exact and case-sensitive.
            val pairs = tradingPairs.filter { currency.code == it.base }
            if (pairs.isEmpty()) {
                marketItemBase.remove(header) // Remove on finding an empty result. Prevents cases where header is listed with no associated pairs.
            }
            pairs.forEach { tradingPair ->
                val ticker =
                    tickers
                        .firstOrNull { it.pair.equals(tradingPair.pair, ignoreCase = true) }
                val price =
                    prices.firstOrNull { it.pair.equals(tradingPair.pair, ignoreCase = true) }
                // A pair with no matching ticker gets zero for open and last, so it shows a
                // formatted zero price.
                val tickerOpen = ticker?.open ?: BigDecimal.ZERO
                val tickerLast = ticker?.last ?: BigDecimal.ZERO
                // The symbol comes from the currency whose code equals the pair's counter; if none
                // matches, the formatter receives null.
                val currencyFormatted =
                    CurrencyFormatter.formatCurrency(
                        tickerLast,
                        currencies
                            .firstOrNull { it.code.equals(tradingPair.counter, ignoreCase = true) }
                            ?.currencySymbol,
                        tradingPair.counterDecimals,
                        true
                    )
                val closePrices =
                    getClosePrices(
                        price = price
                    )
                val priceChange =
                    computeChange(tickerLast.toDouble(), tickerOpen.toDouble())
                // The chart points use the list index as x and the normalized close as y, so ten
                // fallback zeros give ten points.
                marketItemBase.add(
                    MarketItemModel(
                        priceHistory = closePrices.normalize()
                            .mapIndexed { index, value ->
                                PriceHistory(index.toFloat(), value.toFloat())
                            },
                        price = currencyFormatted,
                        priceChangeText = priceChange.priceChangeText,
                        priceChange = priceChange.priceChange.toString()
                            .let { priceChangeStr -> BigDecimal(priceChangeStr) },
                        isPositiveChange = priceChange.isPositiveChange,
                        currencyCode = currency.code,
                        currencyName = currency.name,
                        currencyLogo = currency.getLogo(LogoSize.LARGE),
                        tradingPair = tradingPair.pair,
                        isFavorite = tradingPair.isFavorite,
                        counterCode = tradingPair.counter,
                        tradingPairName = tradingPair.name,
                        tradingPairBase = tradingPair.base
                    )
                )
            }
        }
        // The caller receives the mutable list typed as List<MarketItemBase>.
        return marketItemBase
    }
}
