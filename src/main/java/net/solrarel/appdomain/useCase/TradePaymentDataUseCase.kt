/*
 * Gathers everything needed to price and pay for a purchase of one currency with another, and
 * emits it as a single Result. It works in two stages. First it zips the payment types with the
 * default currency through PartialResultZipper, which picks the fiat counter code and the Google
 * Pay credentials. Then it starts the balance and Google Pay checks that depend on those values,
 * and zips them with five other sources into ResultCombiner. ResultCombiner reads the stored
 * payment selections and picks one payment type, then takes that type's limits, fees and pair
 * support. An error from any source fails the returned Single.
 */
package net.solrarel.appdomain.useCase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function7
import java.math.BigDecimal
import java.math.RoundingMode
import net.solrarel.commondomain.usecase.GooglePayAvailabilityUseCase
import net.solrarel.commondomain.usecase.payment.PaymentMethodsUseCase
import net.solrarel.data.AppRepository
import net.solrarel.data.extensions.toLowerEnglish
import net.solrarel.data.model.local.CurrencyCode
import net.solrarel.data.model.local.enums.SelectedPaymentType
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.Fee
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.account.response.AccountType
import net.solrarel.data.model.remote.payment.CardPaymentType
import net.solrarel.data.model.remote.payment.GooglePayPaymentType
import net.solrarel.data.model.remote.payment.PayPalPaymentType
import net.solrarel.data.model.remote.payment.PaymentMethod
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.model.remote.payment.PaymentType
import net.solrarel.data.useCase.api.FetchWithRefreshOption
import net.solrarel.data.useCase.api.GetBalanceAccount
import net.solrarel.data.useCase.api.GetPaymentTypes
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import net.solrarel.data.useCase.api.RefreshableFetchUseCase
import net.solrarel.data.useCase.domain.SelectedCurrencyUseCase
import app.contracts.NameStore
import app.contracts.PaymentTypeStore
import app.contracts.TextStore

/**
 * Use case whose Result depends both on the remote data loaded in loadPaymentData and on the card,
 * PayPal and payment-type stores, which ResultCombiner reads through this instance.
 */
class TradePaymentDataUseCase(
    private val appRepository: AppRepository,
    private val getPaymentMethods: PaymentMethodsUseCase,
    private val getPaymentTypes: GetPaymentTypes,
    private val selectedTradePaymentMethodProvider: PaymentTypeStore,
    private val getBalancesForAccountId: GetBalanceAccount,
    private val getTickers: FetchWithRefreshOption,
    private val creditCardProvider: TextStore,
    private val payPalProvider: NameStore,
    private val getUserInfo: GetUserInfoUseCase,
    private val getTradingPairs: RefreshableFetchUseCase,
    private val getGooglePayStatus: GooglePayAvailabilityUseCase,
    private val getDefaultCurrency: SelectedCurrencyUseCase
) : SingleUseCase<TradePaymentDataUseCase.Params, TradePaymentDataUseCase.Result>() {

    /**
     * Delegates to loadPaymentData unchanged, so both entry points yield the same Single.
     */
    override fun createSingle(params: Params): Single<Result> = loadPaymentData(params)

    fun loadPaymentData(params: Params): Single<Result> {
        val currenciesSingle = appRepository.getAccounts()
        val tradingPairsSingle = getTradingPairs.doExecute(params = RefreshableFetchUseCase.RefreshableFetchParams())
        // The same DIRECT flow is passed to both the payment-method and payment-type requests, so
        // the methods and types that ResultCombiner matches come from one flow.
        val paymentMethodFlow = PaymentMethodFlow.DIRECT
        val paymentMethodsSingle = getPaymentMethods.loadPaymentMethods(PaymentMethodsUseCase.PaymentMethodsParams(paymentMethodFlow))
        val paymentTypesSingle = getPaymentTypes.fetchPaymentTypes(GetPaymentTypes.Params(paymentMethodFlow))
        val userInfoSingle = getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())
        // Only the base code is used as given. The counter code below is replaced by
        // PartialResultZipper's resolved code, which is used for balances, the pair name and all
        // lookups.
        val baseCurrencyCode = params.baseCode.toLowerEnglish()
        val counterCurrencyCode = params.counterCode.toLowerEnglish()
        val tickersSingle = getTickers.fetch(FetchWithRefreshOption.FetchWithRefreshOptionParams())

        // get payment types and default currency for fallback (in case the counterCode is not fiat) so we can check google pay availability
        return Single.zip(
            paymentTypesSingle,
            getDefaultCurrency.execute(SelectedCurrencyUseCase.Params(true)),
            PartialResultZipper(counterCurrencyCode)
        ).flatMap { partialResult ->
            val accountType = AccountType.MAIN.value
            // Balances are requested for the resolved counter code on the MAIN account.
            // ResultCombiner searches this one result for both the base and the counter balance.
            val balancesSingle = getBalancesForAccountId.fetchBalanceAccount(
                GetBalanceAccount.Params(
                    partialResult.counterCode,
                    accountType
                )
            )
            // Readiness is checked with the credentials of the GOOGLE_PAY payment type. When no
            // such type is offered, both lists are empty and the check still runs.
            val googlePayAvailabilitySingle = getGooglePayStatus.checkAvailability(
                GooglePayAvailabilityUseCase.IsReadyToPayParams(
                    partialResult.allowedCardAuthMethods,
                    partialResult.supportedCardNetworks
                )
            )
            val googlePayPaymentType = partialResult.googlePayPaymentType
            // Pair name is plain concatenation, for example base "btc" with a non-fiat counter and
            // a default currency "EUR" gives "btcEUR". The default code is not lowercased, which
            // is why every later pair lookup ignores case.
            val tradingPairName = baseCurrencyCode + partialResult.counterCode
            val paymentTypes = partialResult.paymentTypes
            // Second stage: the seven sources are combined only after all of them emit, and an
            // error in any one of them errors the whole Result.
            Single.zip(
                userInfoSingle,
                tradingPairsSingle,
                balancesSingle,
                currenciesSingle,
                tickersSingle,
                paymentMethodsSingle,
                googlePayAvailabilitySingle,
                ResultCombiner(
                    this,
                    paymentTypes,
                    googlePayPaymentType,
                    params,
                    baseCurrencyCode,
                    partialResult.counterCode,
                    tradingPairName
                )
            )
        }
    }

    /**
     * Input for loadPaymentData. paymentMethodType only takes effect when overrideSelectedMethod
     * is true and the requested type is actually usable; otherwise the stored selection with
     * fallbacks decides.
     */
    data class Params(
        val baseCode: String,
        val counterCode: String,
        val paymentMethodType: PaymentMethodType,
        val overrideSelectedMethod: Boolean
    )

    /**
     * Output of the combine step. balance and counterBalance are the available amounts of the base
     * and counter currencies. account is always the MAIN account value, and riskDisclaimerUrl is
     * empty when the user has none.
     */
    data class Result(
        val balance: BigDecimal,
        val counterBalance: BigDecimal,
        val baseCurrency: Currency,
        val counterCurrency: Currency,
        val tradingPair: TradingPair?,
        val selectedPaymentType: SelectedPaymentType,
        val selectedPaymentMethodId: String?,
        val account: String,
        val ticker: Ticker?,
        val paymentMethod: PaymentMethod?,
        val googlePayPaymentType: GooglePayPaymentType?,
        val cardPaymentType: CardPaymentType?,
        val fee: Fee,
        val serviceFee: BigDecimal,
        val hasReachedDailyPurchaseLimit: Boolean,
        val remainingDailyLimit: BigDecimal,
        val remainingMonthlyLimit: BigDecimal,
        val minimumOrder: BigDecimal,
        val userCountryCode: String,
        val isTierLevelOne: Boolean,
        val isPairSupported: Boolean,
        val showRiskDisclaimer : Boolean,
        val riskDisclaimerUrl : String
    )

    /**
     * Carries the first-stage values into the second zip. Its apply runs inside with(useCase), so
     * the stores are read at combine time rather than when loadPaymentData is called.
     */
    private class ResultCombiner(
        private val useCase: TradePaymentDataUseCase,
        private val paymentTypes: List<PaymentType>,
        private val googlePayPaymentType: GooglePayPaymentType?,
        private val params: Params,
        private val baseCurrencyCode: String,
        private val counterCurrencyCode: String,
        private val tradingPairName: String
    ) : Function7<UserInfo, List<TradingPair>, GetBalanceAccount.Result, List<Currency>, List<Ticker>, PaymentMethodsUseCase.PaymentMethodsResult, GooglePayAvailabilityUseCase.IsReadyToPayResult, Result> {
        // Chooses a payment type in three steps: the stored choice, then fallbacks by
        // availability, then an optional override from params. Every limit, fee, minimum and
        // pair-support field is then taken from the chosen type, with zeros or false when the data
        // is absent or the choice is NONE.
        override fun apply(
            userInfo: UserInfo,
            tradingPairs: List<TradingPair>,
            balancesResult: GetBalanceAccount.Result,
            currencies: List<Currency>,
            tickers: List<Ticker>,
            paymentMethodsResult: PaymentMethodsUseCase.PaymentMethodsResult,
            googlePayStatus: GooglePayAvailabilityUseCase.IsReadyToPayResult
        ): Result = with(useCase) {
            val tradingPairCurrencies = balancesResult.balanceAccount.balances
            // The base and counter balances and currencies are required. If one is missing, the !!
            // throws a NullPointerException inside the zip function and the Single fails with it.
            val orderBalance = tradingPairCurrencies.firstOrNull { it.code.equals(baseCurrencyCode, ignoreCase = true) }!!
            val payBalance = tradingPairCurrencies.firstOrNull { it.code.equals(counterCurrencyCode, ignoreCase = true) }!!
            // Ticker and trading pair are optional and stay null in the Result when the resolved
            // pair name is not listed.
            val ticker = tickers.firstOrNull { it.pair.equals(tradingPairName, ignoreCase = true) }
            val tradingPair = tradingPairs.firstOrNull { it.pair.equals(tradingPairName, ignoreCase = true) }
            val orderCurrency = currencies.firstOrNull { it.code.equals(baseCurrencyCode, ignoreCase = true) }!!
            val payCurrency = currencies.firstOrNull { it.code.equals(counterCurrencyCode, ignoreCase = true) }!!
            // Stored selection, read on every combine, so the Result reflects the store's value at
            // the time the zip fires.
            val selectedPaymentType = selectedTradePaymentMethodProvider.getPaymentType()
            val payPalId = payPalProvider.getName()
            // Prefers the PayPal method whose externalId equals the stored PayPal value. Otherwise
            // it takes the first PAY_PAL method, and it is null only when no PAY_PAL method
            // exists.
            val payPalPaymentMethod = paymentMethodsResult.paymentMethods.firstOrNull { it.externalId == payPalId }
                ?: paymentMethodsResult.paymentMethods.firstOrNull { it.paymentType == PaymentMethodType.PAY_PAL }
            // Same matching for cards: the method with the stored card id first, otherwise the
            // first CREDIT_CARD method.
            val cardId = creditCardProvider.getTextValue()
            val cardPaymentMethod = paymentMethodsResult.paymentMethods.firstOrNull { it.externalId == cardId }
                ?: paymentMethodsResult.paymentMethods.firstOrNull { it.paymentType == PaymentMethodType.CREDIT_CARD }
            // Null when no PAY_PAL type is offered or when it is not a PayPalPaymentType, which
            // also zeroes all PayPal limits and fees below.
            val payPalPaymentType =
                paymentTypes.firstOrNull { it.type == PaymentMethodType.PAY_PAL } as? PayPalPaymentType
            // default fee if we cannot find user's actual fee
            val defaultFee = userInfo.fees[tradingPair?.name] ?: Fee(BigDecimal.ZERO, BigDecimal.ZERO)

            // fall back to another usable payment type when the stored one is not available
            val availableSelectedPaymentType = when (selectedPaymentType) {
                // Stored card: keep it while a card method exists. Otherwise use PAYPAL when a
                // PayPal payment type is offered, even if no PayPal method is present. Then try
                // Google Pay if it is offered and ready, else NONE.
                SelectedPaymentType.CREDIT_CARD -> {
                    when {
                        cardPaymentMethod != null -> SelectedPaymentType.CREDIT_CARD
                        payPalPaymentType != null -> SelectedPaymentType.PAYPAL
                        googlePayPaymentType != null && googlePayStatus.isGooglePayAvailable -> SelectedPaymentType.GOOGLE_PAY
                        else -> SelectedPaymentType.NONE
                    }
                }

                // Stored PayPal: keep it while a PayPal method exists, then fall back to a card
                // method, then to Google Pay if offered and ready, else NONE.
                SelectedPaymentType.PAYPAL -> {
                    when {
                        payPalPaymentMethod != null -> SelectedPaymentType.PAYPAL
                        cardPaymentMethod != null -> SelectedPaymentType.CREDIT_CARD
                        googlePayPaymentType != null && googlePayStatus.isGooglePayAvailable -> SelectedPaymentType.GOOGLE_PAY
                        else -> SelectedPaymentType.NONE
                    }
                }

                else -> {
                    // Any other stored value, Google Pay or NONE, tries Google Pay first. PayPal
                    // and card then need both an offered payment type and a matching method.
                    when {
                        googlePayPaymentType != null && googlePayStatus.isGooglePayAvailable -> SelectedPaymentType.GOOGLE_PAY
                        paymentTypes.firstOrNull { it.type == PaymentMethodType.PAY_PAL } != null &&
                            payPalPaymentMethod != null -> SelectedPaymentType.PAYPAL

                        paymentTypes.firstOrNull { it.type == PaymentMethodType.CREDIT_CARD } != null &&
                            cardPaymentMethod != null -> SelectedPaymentType.CREDIT_CARD

                        else -> SelectedPaymentType.NONE
                    }
                }
            }
            // Override wins only when it can be honoured. For example, with override true, type
            // PAY_PAL and no PayPal method, the availability-based choice is kept instead.
            val paymentType = if (params.overrideSelectedMethod &&
                params.paymentMethodType == PaymentMethodType.GOOGLE_PAY &&
                googlePayPaymentType != null &&
                googlePayStatus.isGooglePayAvailable
            ) {
                SelectedPaymentType.GOOGLE_PAY
            } else if (params.overrideSelectedMethod &&
                params.paymentMethodType == PaymentMethodType.PAY_PAL &&
                payPalPaymentMethod != null
            ) {
                SelectedPaymentType.PAYPAL
            } else if (params.overrideSelectedMethod &&
                params.paymentMethodType == PaymentMethodType.CREDIT_CARD &&
                cardPaymentMethod != null
            ) {
                SelectedPaymentType.CREDIT_CARD
            } else {
                availableSelectedPaymentType
            }

            // Only card and PayPal carry a saved method. Google Pay and NONE give null for both
            // the method and its id.
            val paymentMethod = when (paymentType) {
                SelectedPaymentType.CREDIT_CARD -> cardPaymentMethod
                SelectedPaymentType.PAYPAL -> payPalPaymentMethod
                else -> null
            }

            val paymentMethodId = when (paymentType) {
                SelectedPaymentType.CREDIT_CARD -> cardPaymentMethod?.externalId
                SelectedPaymentType.PAYPAL -> payPalPaymentMethod?.externalId
                else -> null
            }
            // Card payment type used for the card limits, fees and pair support, and returned as
            // cardPaymentType.
            val cardPaymentTypeLocal =
                paymentTypes.firstOrNull { it.type == PaymentMethodType.CREDIT_CARD } as? CardPaymentType
            // A type counts as exhausted when paymentRequestsAvailable is zero or negative, for
            // example 0 gives true. Missing limits count as not reached.
            val hasCardReachedDailyPurchaseLimit =
                cardPaymentTypeLocal?.limits?.let { it.paymentRequestsAvailable <= 0 } ?: false
            val hasGooglePayReachedDailyPurchaseLimit =
                googlePayPaymentType?.limits?.let { it.paymentRequestsAvailable <= 0 } ?: false
            val hasPayPalReachedDailyPurchaseLimit =
                payPalPaymentType?.limits?.let { it.paymentRequestsAvailable <= 0 } ?: false
            // This when has no else branch, so it lists every SelectedPaymentType value; adding a
            // value to that type stops this from compiling until a branch is added.
            val hasReachedDailyPurchaseLimit = when (paymentType) {
                SelectedPaymentType.CREDIT_CARD -> hasCardReachedDailyPurchaseLimit
                SelectedPaymentType.PAYPAL -> hasPayPalReachedDailyPurchaseLimit
                SelectedPaymentType.GOOGLE_PAY -> hasGooglePayReachedDailyPurchaseLimit
                SelectedPaymentType.NONE -> false
            }
            // A missing limit object yields zero remaining, the same value NONE gets below.
            val cardRemainingDailyLimit = cardPaymentTypeLocal?.limits?.dailyLimit?.available
                ?: BigDecimal.ZERO
            val paypalPaymentTypeDailyAvailable = payPalPaymentType?.limits?.dailyLimit?.available
                ?: BigDecimal.ZERO
            val googlePayPaymentTypeDailyAvailable =
                googlePayPaymentType?.limits?.dailyLimit?.available ?: BigDecimal.ZERO
            // Remaining daily amount for the chosen type only; NONE reports zero.
            val remainingDailyLimit = when (paymentType) {
                SelectedPaymentType.CREDIT_CARD -> cardRemainingDailyLimit
                SelectedPaymentType.PAYPAL -> paypalPaymentTypeDailyAvailable
                SelectedPaymentType.GOOGLE_PAY -> googlePayPaymentTypeDailyAvailable
                else -> BigDecimal.ZERO
            }
            // Monthly limits follow the same rule as the daily ones: zero when absent or when the
            // choice is NONE.
            val cardRemainingMonthlyLimit =
                cardPaymentTypeLocal?.limits?.monthlyLimit?.available
                    ?: BigDecimal.ZERO

            val paypalPaymentTypeMonthlyAvailable = payPalPaymentType?.limits?.monthlyLimit?.available
                ?: BigDecimal.ZERO

            val googlePayPaymentTypeMonthlyAvailable = googlePayPaymentType?.limits?.monthlyLimit?.available
                ?: BigDecimal.ZERO

            val remainingMonthlyLimit = when (paymentType) {
                SelectedPaymentType.CREDIT_CARD -> cardRemainingMonthlyLimit
                SelectedPaymentType.PAYPAL -> paypalPaymentTypeMonthlyAvailable
                SelectedPaymentType.GOOGLE_PAY -> googlePayPaymentTypeMonthlyAvailable
                else -> BigDecimal.ZERO
            }
            // Without a trading pair, both values default to 0, so the NONE minimum becomes zero
            // at scale 0.
            val counterDecimals = tradingPair?.counterDecimals ?: 0
            val minimumOrder = tradingPair?.minimumOrder ?: 0
            val minimalPaymentTypeCard = cardPaymentTypeLocal?.limits?.minimalPayment
                ?: BigDecimal.ZERO
            val minimalPaymentTypePayPal = payPalPaymentType?.limits?.minimalPayment
                ?: BigDecimal.ZERO
            val minimalPaymentTypeGooglePay = googlePayPaymentType?.limits?.minimalPayment
                ?: BigDecimal.ZERO
            // Google Pay, PayPal and card use their type's minimal payment. NONE falls back to the
            // pair's minimum order, passed through its string form and floored to counterDecimals,
            // for example 10.456 with 2 decimals gives 10.45.
            val minimalPayment = when (paymentType) {
                SelectedPaymentType.CREDIT_CARD -> minimalPaymentTypeCard
                SelectedPaymentType.PAYPAL -> minimalPaymentTypePayPal
                SelectedPaymentType.GOOGLE_PAY -> minimalPaymentTypeGooglePay
                else -> BigDecimal(minimumOrder.toString()).setScale(counterDecimals, RoundingMode.FLOOR)
            }

            // Service fee of each type, zero when the type or its fees are absent.
            val serviceFeeCard = cardPaymentTypeLocal?.fees?.serviceFee
                ?: BigDecimal.ZERO

            val serviceFeePayPal = payPalPaymentType?.fees?.serviceFee
                ?: BigDecimal.ZERO

            val serviceFeeGooglePay = googlePayPaymentType?.fees?.serviceFee
                ?: BigDecimal.ZERO
            val serviceFee = when (paymentType) {
                SelectedPaymentType.CREDIT_CARD -> serviceFeeCard
                SelectedPaymentType.PAYPAL -> serviceFeePayPal
                SelectedPaymentType.GOOGLE_PAY -> serviceFeeGooglePay
                else -> BigDecimal.ZERO
            }
            // A pair counts as supported only if the type's supportedPairs list contains the pair
            // name, ignoring case. A null list means unsupported.
            val cardSupportedPairs = cardPaymentTypeLocal?.supportedPairs
            val cardSupportedPair =
                cardSupportedPairs?.firstOrNull { it.equals(tradingPairName, ignoreCase = true) }

            val payPalSupportedPairs = payPalPaymentType?.supportedPairs
            val payPalSupportedPair =
                payPalSupportedPairs?.firstOrNull { it.equals(tradingPairName, ignoreCase = true) }

            val googlePaySupportedPairs = googlePayPaymentType?.supportedPairs
            val googlePaySupportedPair =
                googlePaySupportedPairs?.firstOrNull { it.equals(tradingPairName, ignoreCase = true) }

            // Reports support only for the chosen type; NONE is always unsupported.
            val isPairSupported = when (paymentType) {
                SelectedPaymentType.CREDIT_CARD -> cardSupportedPair != null
                SelectedPaymentType.PAYPAL -> payPalSupportedPair != null
                SelectedPaymentType.GOOGLE_PAY -> googlePaySupportedPair != null
                SelectedPaymentType.NONE -> false
            }
            // Positional arguments must follow Result's field order. The fee comes from
            // userInfo.fees keyed by the trading pair's name, or a zero Fee when no pair or entry
            // exists.
            Result(
                orderBalance.available,
                payBalance.available,
                orderCurrency,
                payCurrency,
                tradingPair,
                paymentType,
                paymentMethodId,
                AccountType.MAIN.value,
                ticker,
                paymentMethod,
                googlePayPaymentType,
                cardPaymentTypeLocal,
                defaultFee,
                serviceFee,
                hasReachedDailyPurchaseLimit,
                remainingDailyLimit,
                remainingMonthlyLimit,
                minimalPayment,
                userInfo.country,
                userInfo.isTierLevelOne,
                isPairSupported,
                userInfo.showVaspInvestmentRiskWarning,
                userInfo.vaspInvestmentRiskWarningUrl ?: ""
            )
        }
    }

    /**
     * First-stage combiner that turns the offered payment types and the default currency into a
     * PartialResult holding the counter code the second stage will use.
     */
    private class PartialResultZipper(
        private val paramsCounterCode: String
    ) : BiFunction<GetPaymentTypes.Result, SelectedCurrencyUseCase.Result, PartialResult> {
        override fun apply(supportedPaymentTypes: GetPaymentTypes.Result, defaultCurrencyResult: SelectedCurrencyUseCase.Result) =
            combinePartialResult(supportedPaymentTypes, defaultCurrencyResult)

        private fun combinePartialResult(supportedPaymentTypes: GetPaymentTypes.Result, defaultCurrencyResult: SelectedCurrencyUseCase.Result): PartialResult {
            // Google Pay type is null when none is offered or it is not a GooglePayPaymentType.
            // Its credentials feed the readiness check.
            val googlePayPaymentType =
                supportedPaymentTypes.paymentTypes.firstOrNull { it.type == PaymentMethodType.GOOGLE_PAY } as? GooglePayPaymentType
            // Missing credentials or lists become empty lists, so the readiness parameters are
            // never null.
            val allowedCardAuthMethods = googlePayPaymentType?.credentials?.allowedCardAuthMethods.orEmpty()
            val supportedCardNetworks = googlePayPaymentType?.credentials?.supportedCardNetworks.orEmpty()
            // A fiat counter code is kept. Otherwise the default currency's code is used, so
            // balances, pair name and lookups all move to that currency.
            val counterCode = if (CurrencyCode.isFiat(paramsCounterCode)) {
                paramsCounterCode
            } else {
                defaultCurrencyResult.currency.code
            }
            return PartialResult(
                supportedPaymentTypes.paymentTypes,
                googlePayPaymentType,
                allowedCardAuthMethods,
                supportedCardNetworks,
                counterCode
            )
        }
    }

    /**
     * Values produced by the first stage and read in loadPaymentData's flatMap; counterCode here
     * replaces the request's counter code from then on.
     */
    data class PartialResult(
        val paymentTypes: List<PaymentType>,
        val googlePayPaymentType: GooglePayPaymentType?,
        val allowedCardAuthMethods: List<String>,
        val supportedCardNetworks: List<String>,
        val counterCode: String
    )
}
