/*
 * Builds the data for a dashboard screen in two stages of RxJava Singles. createSingle first zips
 * user info, currencies, trading pairs, default currency, open orders, tickers, balance history,
 * payment options and tier limits into a PartialResult, working out the pair lists, two price time
 * ranges and tier limits along the way. It then waits on a Google Pay availability check and a
 * second zip of prices, favorite prices, banners, feature statuses, balances, payment options,
 * referrals, authorization requests and the trade-win overview. That second zip yields the final
 * Result. The private helpers sum balances, format amounts, build UTC time ranges and match pair
 * names without regard to case.
 */
package net.solrarel.appdomain.useCase

import app.error.SingleUseCase
import app.util.CurrencyFormatter
import io.reactivex.rxjava3.core.Single
import net.solrarel.commondomain.model.PaymentMethodLocalType
import net.solrarel.commondomain.model.PaymentMethodRequestType
import net.solrarel.commondomain.model.PricePeriod
import net.solrarel.commondomain.usecase.TradeWinOverviewUseCase
import net.solrarel.commondomain.usecase.GetBalanceHistory
import net.solrarel.commondomain.usecase.GooglePayAvailabilityUseCase
import net.solrarel.commondomain.usecase.tier.GetTierLimits
import net.solrarel.data.AppRepository
import net.solrarel.data.extensions.roundDownToScale
import net.solrarel.data.extensions.toLowerEnglish
import net.solrarel.data.model.remote.Balance
import net.solrarel.data.model.remote.BalanceHistoryPeriod
import net.solrarel.data.model.remote.Banner
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.CurrencyType
import net.solrarel.data.model.remote.Price
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.UserInfoVerificationStatus
import net.solrarel.data.model.remote.account.response.AccountType
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequest
import net.solrarel.data.model.remote.featurestatus.FeatureStatus
import net.solrarel.data.model.remote.payment.GooglePayPaymentType
import net.solrarel.data.model.remote.payment.CardPaymentType
import net.solrarel.data.model.remote.payment.PayPalPaymentType
import net.solrarel.data.model.remote.payment.PaymentType
import net.solrarel.data.model.remote.referral.Referral
import net.solrarel.data.model.remote.tier.TierTransactionType
import net.solrarel.data.model.remote.tier.TierTransferType
import net.solrarel.data.model.remote.tier.response.Limit
import net.solrarel.data.model.remote.tier.response.getLimitByType
import net.solrarel.data.model.remote.tradewin.TradeWinOverview
import net.solrarel.data.useCase.api.BannersUseCase
import net.solrarel.data.useCase.api.FetchBalancesUseCase
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.FetchWithRefreshOption
import net.solrarel.data.useCase.api.RefreshableFetchUseCase
import net.solrarel.data.useCase.api.GetFeatureStatuses
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import net.solrarel.data.useCase.api.ReferralsUseCase
import net.solrarel.data.useCase.api.SubmitAuthorizationOutcome
import net.solrarel.data.useCase.domain.SelectedCurrencyUseCase
import app.providers.SelectedCounterCurrencyProvider
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Combines many fetch use cases and the repository into one Single. Any source that fails makes
 * the whole dashboard Single fail, because zip and flatMap pass errors through.
 */
class DashboardUseCase(
        private val appRepository: AppRepository,
        private val getTradingPairs: RefreshableFetchUseCase,
        private val getCurrencies: FetchWithRefreshFlag,
        private val getBanners: BannersUseCase,
        private val getFeatureStatus: GetFeatureStatuses,
        private val getUserInfo: GetUserInfoUseCase,
        private val getTotalBalances: FetchBalancesUseCase,
        private val getSupportedPaymentTypesByRequestType: GetPaymentOptions,
        private val selectedCounterCurrencyProvider: SelectedCounterCurrencyProvider,
        private val getReferrals: ReferralsUseCase,
        private val getAuthorizationRequests: SubmitAuthorizationOutcome,
        private val getDefaultCurrency: SelectedCurrencyUseCase,
        private val getOpenOrdersModel: GetOrdersScreenData,
        private val getTickersV2: FetchWithRefreshOption,
        private val getBalanceHistory: GetBalanceHistory,
        private val getTradeWinOverview: TradeWinOverviewUseCase,
        private val getTierLimits: GetTierLimits,
        private val getGooglePayStatus: GooglePayAvailabilityUseCase
) : SingleUseCase<DashboardUseCase.Params, DashboardUseCase.Result>() {

    /**
     * pricePeriod picks the time range used for one of the two price requests. The two refresh
     * flags are passed unchanged to the trading-pair and banner fetches.
     */
    data class Params(
            val pricePeriod: PricePeriod,
            val refreshBanners: Boolean,
            val refreshTradingPairs: Boolean,
    )

    /**
     * Final dashboard data. depositLimit and withdrawLimit fall back to zero, and their currency
     * codes to an empty string, when no tier limit of that type was found.
     */
    data class Result(
            val userInfo: UserInfo,
            val selectedCounterCurrencyCode: String,
            val userVerificationStatus: UserInfoVerificationStatus,
            val hasEnabledTwoFa: Boolean,
            val currencies: List<Currency>,
            val tradingPairs: List<TradingPair>,
            val prices: List<Price>,
            val favoritePrices: List<Price>,
            val banners: List<Banner>?,
            val tickers: List<Ticker>,
            val formattedTotalBalance: String,
            val statuses: List<FeatureStatus>?,
            val isQuickBuySupported: Boolean,
            val defaultCurrency: Currency,
            val isZeroBalance: Boolean,
            val referral: Referral?,
            val authorizationRequests: List<AuthorizationRequest>,
            val openOrdersResult: GetOrdersScreenData.GetOrdersScreenDataResult,
            val balanceHistory: List<String>?,
            val isPositiveBalanceChange: Boolean,
            val balancePercentChange: BigDecimal?,
            val tradeWinOverview: TradeWinOverview?,
            val isTierLevelOne: Boolean,
            val depositLimit: BigDecimal,
            val withdrawLimit: BigDecimal,
            val depositCurrencyCode: String,
            val withdrawCurrencyCode: String
    )

    /**
     * Output of the first zip stage. The second stage uses it to build the price requests and the
     * Result.
     */
    data class PartialResult(
            val currencies: List<Currency>,
            val tradingPairs: List<TradingPair>,
            val favoritePricesRange: PricesRange,
            val pricesRange: PricesRange,
            val pairs: List<String>,
            val favoritePairs: List<String>,
            val defaultCurrency: Currency,
            val tickers: List<Ticker>,
            val openOrdersResult: GetOrdersScreenData.GetOrdersScreenDataResult,
            val balanceHistory: List<String>?,
            val supportedPaymentTypes: GetPaymentOptions.Result,
            val userInfo: UserInfo,
            val isTierLevelOne: Boolean,
            val tierDepositLimit: Limit?,
            val tierWithdrawLimit: Limit?
    )

    /**
     * start and end are ISO-8601 date-time strings in UTC, built by createPricesRange.
     */
    data class PricesRange(
            val pricePeriod: PricePeriod,
            val start: String,
            val end: String,
    )

    /**
     * Every source Single is created up front. The ones in the second zip are combined only after
     * the first zip and the Google Pay check have succeeded.
     */
    public override fun createSingle(params: Params): Single<Result> {
        // The code is lowercased so it can be appended to lowercased crypto codes when pair names
        // are built. For example, "ETH" with a counter "EUR" becomes "etheur".
        val selectedCounterCurrencyCode = selectedCounterCurrencyProvider.currencyCode.toLowerEnglish()
        val currenciesSingle = getCurrencies.fetch(FetchWithRefreshFlag.Params())
        val tradingPairsSingle = getTradingPairs.doExecute(RefreshableFetchUseCase.Params(params.refreshTradingPairs))
        val bannerSingle = getBanners.fetchBanners(BannersUseCase.Params(params.refreshBanners))
        val featureStatusSingle = getFeatureStatus.fetchFeatureStatuses(GetFeatureStatuses.GetFeatureStatusesParams())
        val totalBalancesSingle = getTotalBalances.doExecute(FetchBalancesUseCase.FetchBalancesParams(selectedCounterCurrencyCode))
        val paymentTypesSingle = getSupportedPaymentTypesByRequestType.execute(
                GetPaymentOptions.Params(selectedCounterCurrencyCode, PaymentMethodRequestType.BUY))
        // Only the data field of the authorization-request response goes on to the second zip.
        val authorizationRequestsSingle = getAuthorizationRequests.createSingle(SubmitAuthorizationOutcome.Params()).map { it.data }
        val defaultCurrencySingle = getDefaultCurrency.execute(SelectedCurrencyUseCase.Params(true))
        val openOrdersSingle = getOpenOrdersModel.loadOrdersScreenData(GetOrdersScreenData.GetOrdersScreenDataParams(1, 100))
        val tickersSingle = getTickersV2.fetch(FetchWithRefreshOption.FetchWithRefreshOptionParams())
        val balanceHistorySingle = getBalanceHistory.load(
                GetBalanceHistory.Params(selectedCounterCurrencyCode, BalanceHistoryPeriod.DAY, AccountType.TOTAL.value))
        val tradeWinOverviewSingle = getTradeWinOverview.getOverview(Unit)
        // Asks for tier limits with TierTransferType.BANK. The deposit and withdrawal limits are
        // picked out of this result later.
        val tierLimitsSingle = getTierLimits.execute(GetTierLimits.Params(null, TierTransferType.BANK))

        // User info is fetched inline rather than through a prepared Single. The lambda runs only
        // once all nine sources have emitted.
        val dashboardData = Single.zip(
                getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params()),
                currenciesSingle,
                tradingPairsSingle,
                defaultCurrencySingle,
                openOrdersSingle,
                tickersSingle,
                balanceHistorySingle,
                paymentTypesSingle,
                tierLimitsSingle
        ) { userInfoResult: UserInfo,
            currencies: List<Currency>,
            tradingPairs: List<TradingPair>,
            defaultCurrency: SelectedCurrencyUseCase.Result,
            openOrdersResult: GetOrdersScreenData.GetOrdersScreenDataResult,
            tickers: List<Ticker>,
            balanceHistoryResult: GetBalanceHistory.Result,
            paymentTypes: GetPaymentOptions.Result,
            tierResult: GetTierLimits.Result ->

            val pairs = currencies.filter { it.type == CurrencyType.CRYPTO }
                    .map { it.code.toLowerEnglish() + selectedCounterCurrencyCode }
                    // the BTC/BTC self pair is never offered
                    .mapNotNull {
                        // Because pair names are lowercased code plus counter, this string only
                        // arises when the selected counter currency is btc.
                        if (it != "btcbtc") it else null
                    }
                    .filter { tradingPairs.containsPair(it) }

            // Favorites come straight from the trading-pair list, so unlike pairs they are not
            // limited to the selected counter currency.
            val favoritePairs = tradingPairs.filter { it.isFavorite }
                    .map { it.pair }

            // Both ranges end at the current time. The favorites range always covers one day,
            // while the other uses the period the caller asked for.
            val favoritePricesRange = createPricesRange(PricePeriod.ONE_DAY)
            val pricesRange = createPricesRange(params.pricePeriod)

            // Whether the user is on tier one decides which limit entries getLimitByType returns
            // for deposit and withdrawal.
            val tierLevelOne = userInfoResult.isTierLevelOne
            val tierDepositLimit = tierResult.data.getLimitByType(tierLevelOne, TierTransactionType.DEPOSIT)
            val tierWithdrawLimit = tierResult.data.getLimitByType(tierLevelOne, TierTransactionType.WITHDRAWAL)

            // the selected period goes into favoritePricesRange, the one-day range into pricesRange
            PartialResult(
                    currencies,
                    tradingPairs,
                    pricesRange,
                    favoritePricesRange,
                    pairs,
                    favoritePairs,
                    defaultCurrency.currency,
                    tickers,
                    openOrdersResult,
                    balanceHistoryResult.balanceHistory?.map { it.balance },
                    paymentTypes,
                    userInfoResult,
                    tierLevelOne,
                    tierDepositLimit,
                    tierWithdrawLimit
            )
        }

        // Second stage: it starts only after the first zip emits, because the price requests need
        // the pairs and ranges from PartialResult.
        return dashboardData.flatMap { partialResult ->

            val referrals = getReferrals.fetchReferrals(Unit)

            // Requests prices for the counter-currency pairs. It uses the start, end and step of
            // the range stored in partialResult.pricesRange.
            val pricesSingle = appRepository.getPrices(
                    partialResult.pricesRange.pricePeriod.step,
                    partialResult.pairs,
                    partialResult.pricesRange.start,
                    partialResult.pricesRange.end)

            // Favorite prices use the range stored in favoritePricesRange and the favorite pair
            // names.
            val favoritePricesSingle = appRepository.getPrices(
                    partialResult.favoritePricesRange.pricePeriod.step,
                    partialResult.favoritePairs,
                    partialResult.favoritePricesRange.start,
                    partialResult.favoritePricesRange.end)

            // Looks for a Google Pay entry among the BUY payment options. The result is null when
            // there is none.
            val googlePayPaymentType: PaymentType? = partialResult.supportedPaymentTypes.paymentTypes
                    .find { it.paymentType == PaymentMethodLocalType.GOOGLE_PAY }?.payment
            // Credentials are read only when the payment object really is a GooglePayPaymentType.
            // Otherwise they are null.
            val googlePayCredentials =
                    (googlePayPaymentType as? GooglePayPaymentType)?.credentials

            // The availability check always runs, even with no Google Pay option, in which case it
            // gets two empty lists. Its result feeds the quick-buy flag.
            getGooglePayStatus.checkAvailability(GooglePayAvailabilityUseCase.IsReadyToPayParams(
                    googlePayCredentials?.allowedCardAuthMethods ?: emptyList(),
                    googlePayCredentials?.supportedCardNetworks ?: emptyList()
            )).flatMap { googlePayStatusResult ->
                Single.zip(
                        pricesSingle,
                        favoritePricesSingle,
                        bannerSingle,
                        featureStatusSingle,
                        totalBalancesSingle,
                        paymentTypesSingle,
                        referrals,
                        authorizationRequestsSingle,
                        tradeWinOverviewSingle
                ) { prices: List<Price>,
                    favoritePrices: List<Price>,
                    banners: BannersUseCase.Result,
                    featureStatus: GetFeatureStatuses.GetFeatureStatusesResult,
                    balancesResult: FetchBalancesUseCase.FetchBalancesResult,
                    paymentTypes: GetPaymentOptions.Result,
                    referralsResult: ReferralsUseCase.ReferralsResult,
                    authorizationRequests: List<AuthorizationRequest>,
                    tradeWinResult: TradeWinOverviewUseCase.OverviewResponseResult ->

                    val currentCurrencyPrices = prices.filter {
                        // For each price, finds the trading pair with the same name, ignoring
                        // case.
                        val tradingPair = partialResult.tradingPairs.find { tradingPairs ->
                            tradingPairs.pair.equals(it.pair, true)
                        }
                        // Keeps a price only if its pair's counter currency is the selected one. A
                        // price whose pair is not in the list has a null counter and is dropped.
                        selectedCounterCurrencyCode.equals(tradingPair?.counter, true)
                    }

                    // The selected counter currency must be in the currency list. If it is not,
                    // the !! throws inside the zip function and the Single fails with a
                    // NullPointerException.
                    val currency = partialResult.currencies.find {
                        it.code.equals(selectedCounterCurrencyCode, true)
                    }!!
                    // The total is the sum of each balance's counter value, or its plain value,
                    // passed through roundDownToScale with the counter currency's decimals.
                    val totalBalances = balancesResult.balances.totalBalances
                    val totalValue: BigDecimal = totalBalances.sumBalances().roundDownToScale(currency.decimals)
                    // BigDecimal == calls equals, which also compares scale. That is why the zero
                    // goes through the same rounding as the total before the comparison.
                    val isZeroBalance = totalValue ==
                            BigDecimal.ZERO.roundDownToScale(
                                    currency.decimals
                            )
                    // The formatted string uses the counter currency's symbol and decimals.
                    val formattedTotalBalance: String = totalValue.formatBalance(currency)
                    // The card and PayPal entries count only when their payment object has the
                    // expected type.
                    val cardPaymentType = paymentTypes.paymentTypes
                            .find { it.paymentType == PaymentMethodLocalType.CREDIT_CARD }?.payment as? CardPaymentType
                    val payPalPaymentType = paymentTypes.paymentTypes
                            .find { it.paymentType == PaymentMethodLocalType.PAY_PAL }?.payment as? PayPalPaymentType
                    // && binds tighter than ||, so this is card OR PayPal OR (Google Pay option
                    // AND Google Pay available). For example, with no card or PayPal option and a
                    // Google Pay option that is not available, the flag is false.
                    val quickBuySupportedMethods: Boolean = cardPaymentType != null
                            || payPalPaymentType != null || googlePayPaymentType is GooglePayPaymentType
                            && googlePayStatusResult.isGooglePayAvailable
                    val balanceHistory = partialResult.balanceHistory
                    val isPositiveBalancePercentChange: Boolean
                    val balancePercentChange: BigDecimal
                    val formattedBalanceHistory: List<String>?
                    if (balanceHistory != null) {
                        // The first history entry is the earlier balance that the current total is
                        // compared with.
                        val initialBalanceValue = balanceHistory.first()
                        val prevBalance = BigDecimal(initialBalanceValue)
                        val balanceChange = totalValue.subtract(prevBalance)
                        // The ×100 comes first, and divide(divisor, roundingMode) keeps the scale of
                        // balanceChange, so the percentage is rounded HALF_EVEN to the total's
                        // decimals. For example, a total of 100.50 against a previous balance of 200
                        // gives a change of -99.50, then -9950.00 / 200 gives -49.75. A
                        // previous balance of zero (a new or empty account) has no percentage
                        // change and counts as 0.
                        balancePercentChange = if (prevBalance.signum() == 0) BigDecimal.ZERO else balanceChange.multiply(BigDecimal(100))
                                .divide(prevBalance, RoundingMode.HALF_EVEN)
                        // Positive only when the change is strictly above zero. An unchanged
                        // balance counts as not positive.
                        isPositiveBalancePercentChange = balanceChange > BigDecimal.ZERO
                        // Appends the current total as the last point, so the returned history is
                        // one entry longer than the fetched one.
                        formattedBalanceHistory = balanceHistory + totalValue.toString()
                    } else {
                        // With no history, the change is zero and not positive, and the Result's
                        // history is null.
                        isPositiveBalancePercentChange = false
                        balancePercentChange = BigDecimal.ZERO
                        formattedBalanceHistory = null
                    }

                    // Limits that were not found become zero, with an empty currency code.
                    Result(
                            partialResult.userInfo,
                            selectedCounterCurrencyCode,
                            partialResult.userInfo.userInfoVerificationStatus,
                            partialResult.userInfo.has2Fa,
                            partialResult.currencies,
                            partialResult.tradingPairs,
                            currentCurrencyPrices,
                            favoritePrices,
                            banners.banners,
                            partialResult.tickers,
                            formattedTotalBalance,
                            featureStatus.statuses,
                            quickBuySupportedMethods,
                            partialResult.defaultCurrency,
                            isZeroBalance,
                            referralsResult.referral,
                            authorizationRequests,
                            partialResult.openOrdersResult,
                            formattedBalanceHistory,
                            isPositiveBalancePercentChange,
                            balancePercentChange,
                            tradeWinResult.overview,
                            partialResult.isTierLevelOne,
                            partialResult.tierDepositLimit?.limitLeftToSpend() ?: BigDecimal.ZERO,
                            partialResult.tierWithdrawLimit?.limitLeftToSpend() ?: BigDecimal.ZERO,
                            partialResult.tierDepositLimit?.currency ?: "",
                            partialResult.tierWithdrawLimit?.currency ?: "",
                    )
                }
            }
        }
    }

    // Counter-currency balance when present, otherwise the plain balance
    private fun List<Balance>.sumBalances(): BigDecimal {
        // An empty list sums to zero. For example, one balance with a counter value of 12.5 plus
        // one without a counter value and a balance of 4 gives 16.5.
        var value = BigDecimal.ZERO
        for (item in this) {
            val itemValue = item.counter?.balance ?: item.balance
            value += itemValue
        }
        return value
    }

    /**
     * Passes the amount, the currency's symbol and its decimals to CurrencyFormatter.
     */
    private fun BigDecimal.formatBalance(currency: Currency): String {
        val symbol = currency.currencySymbol
        return CurrencyFormatter.formatCurrency(this, symbol, currency.decimals, true)
    }

    // Range from one period ago until now, in UTC
    private fun createPricesRange(period: PricePeriod): PricesRange {
        // A mutable copy is used because the when block below moves it back in place.
        val endTime = DateTime.now().toMutableDateTime(DateTimeZone.UTC)
        // end must be formatted before the shift below. Otherwise it would hold the start time.
        val end = endTime.toString(ISODateTimeFormat.dateTime())
        // Any period not listed leaves endTime unchanged, so start equals end. For ONE_WEEK ending
        // at 12:00 UTC on a given day, start is 12:00 UTC seven days earlier.
        when (period) {
            PricePeriod.ONE_DAY -> endTime.addDays(-1)
            PricePeriod.ONE_WEEK -> endTime.addWeeks(-1)
            PricePeriod.ONE_MONTH -> endTime.addMonths(-1)
            PricePeriod.ONE_YEAR -> endTime.addYears(-1)
            else -> Unit
        }
        // The shifted time gives the start of the range, in the same ISO format as end.
        val start = endTime.toString(ISODateTimeFormat.dateTime())
        return PricesRange(period, start, end)
    }

    /**
     * Compares names ignoring case, so "etheur" matches a pair named "ETHEUR".
     */
    private fun List<TradingPair>.containsPair(pair: String): Boolean {
        return this.any { it.pair.equals(pair, true) }
    }
}
