/*
 * Builds and updates the confirmation screen for a quick crypto buy, then starts the payment for
 * the chosen method. updateOverview stores the payload and sets the first state, so it must run
 * before anything else; every other action does nothing while the payload is null.
 * startPeriodicRefresh polls tickers every five seconds and loads company and terms data once, and
 * both results are merged into the existing state by copy. Purchases are routed as one-shot
 * events: card goes straight to the web view, Google Pay and PayPal first go through their own SDK
 * flows, and PayPal also needs a server payment request. Failures from that request are published
 * through completedState.
 */
package net.solrarel.app.quickbuy.overview

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEvent3
import app.util.CurrencyFormatter
import googlepay.GooglePayConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong
import app.links.AppLinks
import app.common.SingleLiveEvent
import net.solrarel.app.R
import net.solrarel.app.quickbuy.webview.QuickBuyMode
import net.solrarel.app.quickbuy.webview.QuickBuyWebViewPayload
import net.solrarel.appdomain.useCase.GetQuickBuyOverviewModel
import net.solrarel.appdomain.useCase.ShouldShowRatePrompt
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.common.paypal.PayPalAction
import net.solrarel.common.paypal.PayPalPayload
import net.solrarel.commondomain.usecase.CreateOrderAndGetUseCase
import net.solrarel.commondomain.usecase.payment.CreatePaymentRequestUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.extensions.roundDownToScale
import net.solrarel.data.extensions.toDisplayText
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.local.enums.RatePromptAction
import net.solrarel.data.model.local.enums.SelectedPaymentType
import net.solrarel.data.model.local.getGooglePayPaymentMethodData
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.getTermsOfUseEntity
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.model.remote.paypal.request.PayPalProviderBody
import net.solrarel.data.model.remote.request.PayPalPaymentRequestPayload
import net.solrarel.data.useCase.api.FetchWithRefreshOption
import net.solrarel.common.paypal.PayPalRouteType
import app.files.ScreenContext
import net.solrarel.app.base.BaseViewModel

/**
 * Screen state lives in state, one-shot navigation and UI events in events, and the terminal
 * failure screen in completedState.
 */
class QuickBuyOverviewViewModel(
    private val resourceProvider: ScreenContext,
    private val getTickers: FetchWithRefreshOption,
    private val createOrder: CreateOrderAndGetUseCase,
    private val createPaymentRequest: CreatePaymentRequestUseCase,
    private val rateAppDialog: ShouldShowRatePrompt,
    private val analytics: AnalyticsTracker,
    private val getQuickBuyOverviewModel: GetQuickBuyOverviewModel
) : BaseViewModel() {
    private val _state = MutableLiveData<QuickBuyOverviewState2>()
    /**
     * Carries events of several types (EnableCtaButtonEvent, QuickBuyStartedEvent, PayPalEvent,
     * ShowGooglePayEvent, ShowQuickBuyWebViewEvent), so observers must check the runtime type.
     */
    private val _event = SingleLiveEvent<Any>()
    private val _completedState = SingleLiveEvent<QuickBuyCompletedState>()
    /**
     * Null until updateOverview runs, and every method that reads it is a no-op before then.
     */
    private var payload: QuickBuyOverviewPayload? = null
    /**
     * Holds the five-second polling subscription so it can be replaced on restart and disposed in
     * disposeTickers and onCleared.
     */
    private var periodicTickersDisposable: Disposable? = null
    private var purchaseCompleted = false

    val state: LiveData<QuickBuyOverviewState2> get() = _state
    val events: LiveData<Any> get() = _event
    val completedState: LiveData<QuickBuyCompletedState> get() = _completedState

    /**
     * Computes every display string from the payload, replaces the whole state, and then enables
     * the call-to-action button.
     */
    fun updateOverview(payload: QuickBuyOverviewPayload) {
        this.payload = payload
        val amount = payload.amount
        val currencySymbol = payload.quoteCurrency.currencySymbol
        val quoteDecimals = payload.quoteCurrency.decimals
        val price = "${payload.quoteCurrency.code.toUpperEnglish()} ${resourceProvider.getString(R.string.buy_sell_overview_price)}"
        val priceValue = CurrencyFormatter.format(payload.price, currencySymbol, payload.pair.counterDecimals, true)
        val header = resourceProvider.getString(R.string.buy_sell_buy_overview_title)
        val total = resourceProvider.getString(R.string.buy_sell_total)
        val address = payload.paymentMethodMask

        val taker = payload.fees.taker
        // Formats the taker fee with its own scale, so it is shown with exactly the digits it
        // arrived with.
        val takerFeeFormatted = CurrencyFormatter.format(taker, null, taker.scale(), false, showSign = false)
        // paymentMethodFees is read as a fraction and turned into a percentage for display; for
        // example, 0.02 becomes 2. When it is null the percentage stays null and is passed to the
        // formatter as null.
        val paymentMethodFeePercent = payload.paymentMethodFees?.let {
            it.multiply(BigDecimal.valueOf(100).roundDownToScale(quoteDecimals))
        }
        val paymentMethodFeeFormatted = CurrencyFormatter.format(paymentMethodFeePercent, null, quoteDecimals, false, showSign = false)

        // The taker fee arrives as a percentage and is turned into a fraction here. Dividing by
        // 100 always terminates, so BigDecimal.divide without a rounding mode does not throw.
        val takerFee = payload.fees.taker
                .divide(BigDecimal(100).roundDownToScale(quoteDecimals)) ?: BigDecimal.ZERO
        val paymentMethodFee = payload.paymentMethodFees ?: BigDecimal.ZERO
        val takerFeeAmount = amount.multiply(takerFee)
        val paymentMethodFeeAmount = amount.multiply(paymentMethodFee)
        // The quote-currency total subtracts both fees from the entered amount. For example,
        // amount 100, taker 0.5 (giving 0.005) and a method fee of 0.02 give 100 − 0.5 − 2 = 97.5.
        val amountMinusFees = amount.subtract(takerFeeAmount).subtract(paymentMethodFeeAmount)
        val totalValue = CurrencyFormatter.format(amountMinusFees, currencySymbol, quoteDecimals, true)
        val amountValue = CurrencyFormatter.format(amount, currencySymbol, quoteDecimals, true)
        // PayPal is the only payment type that turns this flag off.
        val isNotPayPal = payload.selectedPaymentType != SelectedPaymentType.PAYPAL

        // Positional arguments must match QuickBuyOverviewState2's constructor order.
        // handleTickers and handleOverviewResult later overwrite some fields with copy, which only
        // works once this first value exists.
        _state.value = QuickBuyOverviewState2(
                payload.baseCurrency.code,
                payload.quoteCurrency.code,
                header,
                true,
                isNotPayPal,
                payload.providerName?.toDisplayText() ?: "",
                payload.providerInfo?.url ?: "",
                payload.providerInfo?.termsUrl ?: "",
                true,
                total,
                "",
                amountValue,
                amount,
                totalValue,
                price,
                priceValue,
                "$takerFeeFormatted %",
                "$paymentMethodFeeFormatted %",
                payload.showPaymentMethodDetails,
                payload.paymentMethodTitle,
                null,
                payload.paymentMethodIconUrl,
                address,
                payload.paymentMethodIconResId,
                false,
                "",
                "",
                isAssetAutoStakingDisclaimerVisible = false,
                isCheckingShowRatePromptFirstBuy = false
        )
        _event.value = EnableCtaButtonEvent(true)
    }

    val isPurchaseCompleted get() = purchaseCompleted

    /**
     * Call this after updateOverview. The overview request reads baseCurrencyCode from the current
     * state and falls back to an empty code when there is none.
     */
    fun startPeriodicRefresh() {
        // Disposes any earlier interval first, so repeated calls never leave two pollers running.
        periodicTickersDisposable?.dispose()
        // Emits the first tick immediately and then every five seconds. Each tick is observed on
        // the main thread, where it starts a fresh ticker fetch.
        periodicTickersDisposable = Observable.interval(0, 5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each fetch result goes to TickersObserver and then to handleTickers. A
                    // failed fetch is only logged, and the next tick retries.
                    getTickers.subscribeSingle(TickersObserver(), FetchWithRefreshOption.FetchWithRefreshOptionParams(), SchedulerTransformers.transf())
                }
        // Runs once per call rather than per tick; its result reaches handleOverviewResult through
        // OverviewObserver.
        getQuickBuyOverviewModel.subscribeSingle(OverviewObserver(), GetQuickBuyOverviewModel.Params(state.value?.baseCurrencyCode
                ?: ""), SchedulerTransformers.transf())
    }

    /**
     * Tracks the confirm event and then branches on the selected payment type. Only the card path
     * opens the web view directly.
     */
    fun startPurchase() {
        payload?.let { payload ->
            val currency = payload.quoteCurrency.code
            analytics.track(AnalyticsEvent3.ConfirmDirectCryptoPurchasePreviewEvent.create(payload.selectedPaymentType,
                    payload.baseAmount, payload.quoteCurrency.code, payload.amount, payload.baseCurrency.code))
            when (payload.selectedPaymentType) {
                SelectedPaymentType.CREDIT_CARD -> _event.value = ShowQuickBuyWebViewEvent(QuickBuyWebViewPayload(
                        action = QuickBuyMode.PURCHASE_WITH_CARD,
                        paymentMethodId = payload.paymentMethodId,
                        fiatCurrencyCode = currency,
                        cryptoCurrencyCode = payload.baseCurrency.code,
                        amount = payload.amount,
                        paymentMethodType = PaymentMethodType.CREDIT_CARD
                ))
                // The started event is set before the PayPal event so observers learn that the
                // purchase began before the PayPal flow opens. PayPal's result comes back through
                // submitPayPalPayment.
                SelectedPaymentType.PAYPAL -> {
                    _event.value = QuickBuyStartedEvent.INSTANCE
                    _event.value = PayPalEvent(PayPalPayload(currencyCode = currency, amount = payload.amount,
                            actionType = PayPalAction.PURCHASE, fromRouteType = PayPalRouteType.NONE))
                }
                SelectedPaymentType.GOOGLE_PAY -> {
                    _event.value = QuickBuyStartedEvent.INSTANCE
                    // Without Google Pay data, only the started event is emitted and no payment
                    // sheet is requested.
                    payload.googlePayPaymentType?.let { googlePay ->
                        // Google Pay expects the total as a whole number in minor units
                        val totalPrice = (payload.amount.toDouble() * GooglePayConfig.amountMultiplier).roundToLong()
                        _event.value = ShowGooglePayEvent(
                                amountInCents = totalPrice,
                                gateway = googlePay.credentials.gateway,
                                gatewayMerchantId = googlePay.credentials.gatewayMerchantId,
                                countryCode = googlePay.credentials.countryCode,
                                currencyCode = currency,
                                allowedCardAuthMethods = googlePay.credentials.allowedCardAuthMethods,
                                supportedCardNetworks = googlePay.credentials.supportedCardNetworks,
                                merchantId = googlePay.credentials.merchantId
                        )
                    }
                }
                SelectedPaymentType.NONE -> {
                    // none
                }
            }
        }
    }

    /**
     * Only logs; a null status from the intent produces no output.
     */
    fun logGooglePayStatus(intent: Intent) {
        AutoResolveHelper.getStatusFromIntent(intent)?.let { result ->
            timber.log.Timber.Forest.e("Failed to process google payment $result")
        }
    }

    /**
     * Handles a successful Google Pay result by opening the web view with the token taken from the
     * payment data. Nothing happens if the intent has no payment data or no payload was set.
     */
    fun onGooglePayPaymentData(intent: Intent) {
        PaymentData.getFromIntent(intent)?.let { paymentData ->
            payload?.let { payload ->
                _event.value = ShowQuickBuyWebViewEvent(QuickBuyWebViewPayload(
                        action = QuickBuyMode.PURCHASE_WITH_GOOGLE_PAY,
                        paymentMethodId = payload.paymentMethodId,
                        fiatCurrencyCode = payload.quoteCurrency.code,
                        cryptoCurrencyCode = payload.baseCurrency.code,
                        amount = payload.amount,
                        paymentMethodType = PaymentMethodType.GOOGLE_PAY,
                        mobileToken = paymentData.getGooglePayPaymentMethodData()
                ))
            }
        }
    }

    /**
     * Invokes the callback only when the first-buy rate prompt should be shown; otherwise it does
     * nothing.
     */
    fun rateAppThenInvoke(onResult: () -> Unit) {
        if (rateAppDialog.shouldShowRatePrompt(ShouldShowRatePrompt.RatePromptParams(setOf(RatePromptAction.FIRST_BUY)))) {
            onResult()
        }
    }

    /**
     * Creates a PayPal payment request for the current payload.
     * @param data PayPal provider data
     */
    fun submitPayPalPayment(data: PayPalProviderBody) {
        payload?.let {
            val currency = it.quoteCurrency.code
            val counterCurrency = it.baseCurrency.code

            // The flow is DIRECT and the PayPal nonce and device correlation id travel inside the
            // request payload.
            val params = CreatePaymentRequestUseCase.CreatePaymentParams(
                    amount = it.amount,
                    currency = currency,
                    counterCurrency = counterCurrency,
                    paymentMethodType = PaymentMethodType.PAY_PAL,
                    paymentMethodFlow = PaymentMethodFlow.DIRECT,
                    payload = PayPalPaymentRequestPayload(
                            deviceCorrelationId = data.deviceCorrelationId,
                            paymentMethodNonce = data.nonce
                    )
            )
            // The action passed here becomes the web-view mode used if handleRequestResult
            // receives a successful request.
            createPaymentRequest.subscribeSingle(
                    PaymentRequestObserver(QuickBuyMode.PURCHASE_WITH_PAYPAL),
                    params,
                    SchedulerTransformers.transf()
            )
        }
    }


    /**
     * Adds the polling interval to whatever the base class disposes, so leaving the screen stops
     * the five-second refresh.
     */
    override fun disposeTickers() {
        super.disposeTickers()
        SchedulerTransformers.disposeSafely(periodicTickersDisposable)
    }

    /**
     * Disposes each use case and the poller, so no callback can reach this view model after it is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        getTickers.dispose()
        createOrder.dispose()
        createPaymentRequest.dispose()
        getQuickBuyOverviewModel.dispose()
        SchedulerTransformers.disposeSafely(periodicTickersDisposable)
    }

    fun onClose() {
        analytics.track(
                AnalyticsEvent3.ExitDirectCryptoPurchasePreviewEvent.create()
        )
    }

    inner class TickersObserver : DisposableSingleObserver<List<Ticker>>() {
        override fun onSuccess(response: List<Ticker>) {
            handleTickers(response)
        }

        /**
         * Errors are only logged, so the price and total keep their last values until a later poll
         * succeeds.
         */
        override fun onError(e: Throwable) {
            timber.log.Timber.Forest.e(e)
        }

    }

    inner class PaymentRequestObserver(private val action: QuickBuyMode) : DisposableSingleObserver<CreatePaymentRequestUseCase.CreatePaymentResult>() {
        override fun onSuccess(result: CreatePaymentRequestUseCase.CreatePaymentResult) {
            handleRequestResult(result, action)
        }

        /**
         * Any transport error is shown as the generic buy-failure description rather than the
         * server's message.
         */
        override fun onError(e: Throwable) {
            timber.log.Timber.Forest.e(e)
            val description = resourceProvider.getString(R.string.buy_sell_completed_buy_fail_description)
            showFailure(description)
        }

    }

    inner class OverviewObserver : DisposableSingleObserver<GetQuickBuyOverviewModel.Result>() {
        override fun onSuccess(result: GetQuickBuyOverviewModel.Result) {
            handleOverviewResult(result)
        }

        /**
         * On failure the terms URL and company address keep the values from updateOverview.
         */
        override fun onError(e: Throwable) {
            timber.log.Timber.Forest.e(e)
        }

    }

    /**
     * Reprices the total in the base currency using the latest ticker. The fee math matches
     * updateOverview, but the result replaces the quote-currency total with a base-currency
     * amount.
     */
    private fun handleTickers(tickers: List<Ticker>) {
        payload?.let { payload ->
            val baseCurrencySymbol = payload.baseCurrency.currencySymbol
            val quoteCurrencySymbol = payload.quoteCurrency.currencySymbol
            val pairCode = payload.baseCurrency.code + payload.quoteCurrency.code
            // The pair code is the base code followed by the quote code, matched
            // case-insensitively. If the list does not contain it, this poll result is skipped.
            val ticker = tickers.firstOrNull { candidate ->
                candidate.pair.equals(pairCode, true)
            } ?: return@let
            val priceValue = CurrencyFormatter.format(ticker.last, quoteCurrencySymbol, payload.pair.counterDecimals, true)

            // Dividing by 100 gives a fraction, so 0.5 becomes 0.005.
            val takerFee = payload.fees.taker.divide(BigDecimal(100))
            val finalTakerFee = takerFee ?: BigDecimal.ZERO

            val finalPaymentMethodFees = payload.paymentMethodFees ?: BigDecimal.ZERO

            // Amount 100, taker fraction 0.005, method fee 0.02 and last price 25000 give 100 ×
            // 0.975 / 25000 = 0.0039, rounded HALF_EVEN to the base currency's decimals.
            val baseCurrencyAmount = payload.amount
                    .multiply(BigDecimal.ONE.subtract(finalTakerFee).subtract(finalPaymentMethodFees))
                    .divide(ticker.last, payload.baseCurrency.decimals, RoundingMode.HALF_EVEN)

            val totalValue = CurrencyFormatter.format(baseCurrencyAmount, baseCurrencySymbol, payload.baseCurrency.decimals, true)

            // Only the total and the price change, and nothing happens if no state has been set
            // yet.
            _state.value = _state.value?.copy(
                    totalAmount = totalValue,
                    price = priceValue
            )
        }
    }

    /**
     * Merges terms, company and rate-prompt data into the existing state.
     */
    private fun handleOverviewResult(result: GetQuickBuyOverviewModel.Result) {
        // Without a company entity the terms URL becomes an empty string.
        val termsUrl = result.userInfo.companyEntity?.let {
            AppLinks.termsOfUseUrl(it.getTermsOfUseEntity(), result.userInfo.country)
        }.orEmpty()
        // Joins the non-null address parts with ", ", skipping missing ones; for example, a name
        // and a city alone give "name, city". Without company info it falls back to the default
        // address string.
        val baseAddress = result.userInfo.companyEntityInfo?.let {
            listOf(
                    result.userInfo.companyEntityInfo?.name,
                    result.userInfo.companyEntityInfo?.address,
                    result.userInfo.companyEntityInfo?.addressAdditional,
                    result.userInfo.companyEntityInfo?.city,
                    result.userInfo.companyEntityInfo?.country
            ).filterNotNull().joinToString(", ")
        } ?: resourceProvider.getString(R.string.buy_sell_overview_address)
        _state.value = _state.value?.copy(
                termsUrl = termsUrl,
                companyAddress = baseAddress,
                isUsNyState = result.userInfo.isUsNyState,
                isCheckingShowRatePromptFirstBuy = result.showRatePromptFirstBuy,
        )
    }

    /**
     * A SUCCESS result opens the web view with the currency, amount, type and external id from the
     * server's payment request. A SUCCESS result with no payment request does nothing.
     */
    private fun handleRequestResult(result: CreatePaymentRequestUseCase.CreatePaymentResult, action: QuickBuyMode) {
        if (result.responseType == CreatePaymentRequestUseCase.PaymentResponseType.SUCCESS) {
            result.paymentRequest?.let {
                _event.value = ShowQuickBuyWebViewEvent(
                        QuickBuyWebViewPayload(
                                action = action,
                                paymentMethodId = payload?.paymentMethodId,
                                fiatCurrencyCode = it.currency,
                                cryptoCurrencyCode = it.counterCurrency,
                                amount = it.amount?.toBigDecimal() ?: BigDecimal.ZERO,
                                paymentMethodType = it.type,
                                paymentRequestId = it.externalId
                        )
                )
            }
        } else {
            // The server's error text becomes the description and may be null.
            showFailure(result.error)
        }
    }

    /**
     * Uses postValue, which delivers the value on the main thread whichever thread calls it.
     * dismissTradeView is false, so the trade screen stays open behind the failure state.
     */
    private fun showFailure(description: String?) {
        val title = resourceProvider.getString(R.string.buy_sell_completed_fail_title)
        val subtitle = resourceProvider.getString(R.string.buy_sell_completed_fail_subtitle)

        _completedState.postValue(QuickBuyCompletedState(
                isSuccess = false,
                title = title,
                iconResId = R.drawable.ic_error_old,
                subtitle = subtitle,
                description = description,
                ctaButtonTitle = resourceProvider.getString(R.string.buy_sell_completed_fail_cta),
                dismissTradeView = false,
        ))
    }
}
