/*
 * Drives the web screen of a quick buy flow. loadPayload records the order, sets a title, and then
 * either hands the view a card widget URL or starts polling a payment request's status. The web
 * page reports back through postMessage, whose JSON type string picks the next event or use case.
 * Results return either through PaymentResultObserver, which turns a payment outcome into a
 * success, partial-success, timeout or error event, or through CallbackWrapper lambdas that toggle
 * isLoading and post card events. action, the currency codes and the two payment method ids are
 * shared state set by loadPayload and postMessage, so loadPayload must run before any call that
 * reads them.
 */
package net.solrarel.app.quickbuy.webview

import android.webkit.JavascriptInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import app.callbacks.CallbackResult
import app.callbacks.CallbackWrapper
import app.common.SingleLiveEvent
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.math.BigDecimal
import app.links.AppLinks
import logging.Timber2 as Logger
import net.solrarel.app.R
import net.solrarel.appdomain.useCase.LinkPaymentMethodUseCase
import net.solrarel.appdomain.useCase.ShouldShowRatePrompt
import net.solrarel.commondomain.model.CreditCardBridgeResult
import net.solrarel.commondomain.usecase.GetPaymentRequestStatus
import net.solrarel.commondomain.usecase.payment.CheckPaymentMethodStatusUseCase
import net.solrarel.commondomain.usecase.payment.UpdatePaymentMethod
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.local.enums.RatePromptAction
import net.solrarel.data.model.remote.LogoSize
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import app.files.ScreenContext
import app.util.CurrencyFormatter

/**
 * Takes its six use cases and the string source through the constructor, and sends all screen
 * output through two LiveData streams: a state holding the title and loading flag, and a stream of
 * mixed event objects.
 */
class QuickBuyWebViewViewModel(
    private val checkPendingPayment: GetPaymentRequestStatus,
    private val checkPaymentMethodStatus: CheckPaymentMethodStatusUseCase,
    private val resourceProvider: ScreenContext,
    private val rateAppDialog: ShouldShowRatePrompt,
    private val patchPaymentMethod: UpdatePaymentMethod,
    private val removePaymentMethod: LinkPaymentMethodUseCase
) : BaseViewModel() {

    companion object {
        const val TAG = "eventBus"
    }

    /**
     * lateinit, and postMessage and postCardSaveOption compare against it, so calling either
     * before loadPayload throws UninitializedPropertyAccessException.
     */
    private lateinit var action: QuickBuyMode
    private var amount: BigDecimal? = null
    private lateinit var cryptoCurrencyCode: String
    private lateinit var fiatCurrencyCode: String
    /**
     * Id of the card being updated, taken from the payload; removePaymentMethod does nothing while
     * it is null.
     */
    private var paymentMethodId: String? = null
    /**
     * Set only when the web page sends creditCardRegistrationRelink; both removal methods read it,
     * and removeRelinkedPaymentMethod does nothing until it is set.
     */
    private var relinkPaymentMethodId: String? = null

    private val _state = MutableLiveData<QuickBuyWebViewState>()
    /**
     * Carries objects of unrelated event classes typed as Any, so observers must branch on the
     * runtime class.
     */
    private val _event = SingleLiveEvent<Any>()
    /**
     * A null payload id becomes empty; it feeds only the status poll started from loadPayload,
     * while card payment polls take their id from the bridge message.
     */
    private var paymentRequestId: String = ""

    /**
     * Upcasts to the read-only LiveData type so callers cannot push values.
     */
    fun getEvents() = _event as LiveData<Any>

    fun getState() = _state as LiveData<QuickBuyWebViewState>

    /**
     * Must run first, since it fills the lateinit fields the other methods read; calling it again
     * overwrites the payload fields and emits a fresh title and event.
     */
    fun loadPayload(payload: QuickBuyWebViewPayload) {
        paymentRequestId = payload.paymentRequestId ?: ""
        fiatCurrencyCode = payload.fiatCurrencyCode
        cryptoCurrencyCode = payload.cryptoCurrencyCode
        amount = payload.amount
        action = payload.action
        paymentMethodId = payload.paymentMethodId

        // PayPal and Google Pay purchases get an empty title; only the three card modes look up a
        // string resource.
        val titleString = when (payload.action) {
            QuickBuyMode.ADD_CARD -> resourceProvider.getString(R.string.buy_sell_add_card_title)
            QuickBuyMode.PURCHASE_WITH_CARD -> resourceProvider.getString(R.string.buy_sell_card_buy_title)
            QuickBuyMode.UPDATE_CARD_INFO -> resourceProvider.getString(R.string.credit_card_update_screen_title)
            QuickBuyMode.PURCHASE_WITH_PAYPAL,
            QuickBuyMode.PURCHASE_WITH_GOOGLE_PAY -> ""
        }
        // Replaces the whole state, so isLoading goes back to whatever QuickBuyWebViewState
        // defaults it to each time a payload is loaded.
        _state.value = QuickBuyWebViewState(title = titleString)

        // Card and Google Pay methods run inside the web widget; any other payment type skips the
        // widget and goes straight to polling the payment request named in the payload.
        if (payload.paymentMethodType == PaymentMethodType.CREDIT_CARD ||
            payload.paymentMethodType == PaymentMethodType.GOOGLE_PAY
        ) {
            // The three URLs differ only in extra arguments: adding a card sends no method id,
            // updating sends the stored method id, and every other mode, purchases included, also
            // sends the mobile token.
            val url = when (payload.action) {
                QuickBuyMode.ADD_CARD -> {
                    AppLinks.creditCardWidgetUrl(
                        flow = PaymentMethodFlow.DIRECT.value,
                        currency = payload.fiatCurrencyCode,
                        counterCurrency = payload.cryptoCurrencyCode,
                        amount = payload.amount.toString(),
                        paymentType = payload.paymentMethodType.value
                    )
                }

                QuickBuyMode.UPDATE_CARD_INFO -> {
                    AppLinks.creditCardWidgetUrl(
                        flow = PaymentMethodFlow.DIRECT.value,
                        currency = payload.fiatCurrencyCode,
                        counterCurrency = payload.cryptoCurrencyCode,
                        amount = payload.amount.toString(),
                        paymentType = payload.paymentMethodType.value,
                        paymentMethodId = payload.paymentMethodId
                    )
                }

                else -> {
                    AppLinks.creditCardWidgetUrl(
                        flow = PaymentMethodFlow.DIRECT.value,
                        currency = payload.fiatCurrencyCode,
                        counterCurrency = payload.cryptoCurrencyCode,
                        amount = payload.amount.toString(),
                        paymentType = payload.paymentMethodType.value,
                        paymentMethodId = payload.paymentMethodId,
                        mobileToken = payload.mobileToken
                    )
                }
            }
            // Uses setValue here, unlike the postValue calls elsewhere, so this call must come
            // from the main thread.
            _event.value = QuickBuyEventSuccess(url)
        } else {
            // The pending event goes out before polling starts, so the view shows a waiting state
            // while the status request runs.
            _event.postValue(ShowTransactionPendingEvent.INSTANCE)
            // Creates a new observer for each subscription, because an RxJava
            // DisposableSingleObserver may be subscribed only once.
            checkPendingPayment.subscribeSingle(
                PaymentResultObserver(),
                GetPaymentRequestStatus.PaymentStatusParams(paymentRequestId, fiatCurrencyCode, cryptoCurrencyCode),
                SchedulerTransformers.applySchedulers()
            )
        }
    }

    /**
     * Closes the screen; the flag is false only in UPDATE_CARD_INFO mode, so for example ADD_CARD
     * posts CloseEvent(true).
     */
    fun postCardSaveOption() {
        _event.postValue(CloseEvent(action != QuickBuyMode.UPDATE_CARD_INFO))
    }

    /**
     * Called from page JavaScript; WebView runs such methods off the main thread, which is why
     * every event here goes out with postValue.
     */
    @JavascriptInterface
    fun postMessage(message: String) {
        // When parsing yields null, the else branch reports a card error in ADD_CARD mode and a
        // transaction error in any other mode.
        val bridgeResult = CreditCardBridgeResult.fromJson(message)
        if (bridgeResult != null) {
            // Type strings not listed here are ignored and produce no event.
            when (bridgeResult.type) {
                "creditCardPaymentSuccess" -> {
                    // A successful payment while adding a card ends the flow at once; in any other
                    // mode the payment request named by the page is polled.
                    if (action == QuickBuyMode.ADD_CARD) {
                        _event.postValue(ShowAddCardSuccessQuickEvent.INSTANCE)
                    } else {
                        _event.postValue(ShowTransactionPendingEvent.INSTANCE)
                        // Missing parameters fall back: with no currency in the message, a EUR
                        // order polls with the stored fiat code EUR.
                        checkPendingPayment.subscribeSingle(
                            PaymentResultObserver(),
                            GetPaymentRequestStatus.PaymentStatusParams(
                                paymentRequestId = bridgeResult.parameters?.id ?: "",
                                currencyCode = bridgeResult.parameters?.currency ?: fiatCurrencyCode,
                                counterCurrencyCode = cryptoCurrencyCode
                            ),
                            SchedulerTransformers.applySchedulers()
                        )
                    }
                }

                "creditCardRegistrationSuccess" -> {
                    // In update mode success is reported at once; when a card was added or used
                    // for purchase, the new method's status is checked first through
                    // observePaymentStatus.
                    if (action == QuickBuyMode.UPDATE_CARD_INFO) {
                        _event.postValue(ShowCardUpdateSuccessEvent.INSTANCE)
                    } else {
                        // With no parameters object, nothing is posted or checked.
                        bridgeResult.parameters?.run {
                            observePaymentStatus(paymentMethodId = id)
                        }
                    }
                }

                "creditCardRegistrationRelink" -> {
                    // Stores the relinked id for the two removal methods, then asks the view to
                    // show the card update screen; with no parameters, neither happens.
                    bridgeResult.parameters?.run {
                        relinkPaymentMethodId = id
                        _event.postValue(ShowUpdateCardInfoEvent.INSTANCE)
                    }
                }

                "creditCardRegistrationFailure" -> {
                    _event.postValue(ShowAddCardErrorQuickEvent.INSTANCE)
                }

                "creditCardPaymentFailure" -> {
                    _event.postValue(ShowTransactionErrorEvent.INSTANCE)
                }
            }
        } else {
            if (action == QuickBuyMode.ADD_CARD) {
                _event.postValue(ShowAddCardErrorQuickEvent.INSTANCE)
            } else {
                _event.postValue(ShowTransactionErrorEvent.INSTANCE)
            }
        }
    }

    fun onCleanup() {
        /* no-op */
    }

    /**
     * Checks whether a just-registered method is usable and maps each callback outcome to a card
     * event; only a Success whose isSuccessful flag is true counts as success.
     */
    private fun observePaymentStatus(paymentMethodId: String?) {
        checkPaymentMethodStatus.subscribeSingle(
            CallbackWrapper {
                Logger.e("[App] [CreditCardViewModel] {postMessage} result:$it")
                when {
                    // Cancelled maps to the pending event rather than to an error.
                    it == CallbackResult.Cancelled -> _event.postValue(ShowTransactionPendingEvent.INSTANCE)

                    it is CallbackResult.Success -> {
                        // Unchecked cast: a Success carrying any other value type throws
                        // ClassCastException.
                        if ((it.value as CheckPaymentMethodStatusUseCase.Result).isSuccessful) {
                            _event.postValue(ShowAddCardSuccessQuickEvent.INSTANCE)
                        } else {
                            _event.postValue(ShowAddCardErrorQuickEvent.INSTANCE)
                        }
                    }

                    it is CallbackResult.Failure -> _event.postValue(ShowAddCardErrorQuickEvent.INSTANCE)

                    it is CallbackResult.Error -> _event.postValue(ShowAddCardErrorQuickEvent.INSTANCE)
                }
            },
            CheckPaymentMethodStatusUseCase.PaymentMethodParams(paymentMethodId ?: ""),
            SchedulerTransformers.applySchedulers()
        )
    }

    /**
     * Unlinks the method id the page sent with a relink message, passing true as the second
     * argument; does nothing while that id is null.
     */
    fun removeRelinkedPaymentMethod() {
        relinkPaymentMethodId?.let { paymentMethodId ->
            removePaymentMethod.subscribeSingle(
                CallbackWrapper {
                    when {
                        it == CallbackResult.Cancelled -> {
                            // Cancelled switches loading on; every other outcome switches it off
                            // and posts a result event.
                            _state.value = getState().value?.copy(isLoading = true)
                        }

                        it is CallbackResult.Success -> {
                            _state.value = getState().value?.copy(isLoading = false)
                            _event.postValue(ShowCardUpdateCancelSuccessEvent.INSTANCE)
                        }

                        else -> {
                            _state.value = getState().value?.copy(isLoading = false)
                            _event.postValue(ShowCardUpdateErrorEvent.INSTANCE)
                        }
                    }
                },
                LinkPaymentMethodUseCase.LinkPaymentMethodParams(paymentMethodId, true),
                SchedulerTransformers.applySchedulers()
            )
        }
    }

    /**
     * Makes two chained calls. It first unlinks the payload's card id, naming the relinked id as
     * the external id; only on success does it patch through UpdatePaymentMethod with the relinked
     * id. Does nothing while paymentMethodId is null.
     */
    fun removePaymentMethod() {
        paymentMethodId?.let { oldPaymentMethodId ->
            removePaymentMethod.subscribeSingle(
                CallbackWrapper { result ->
                    when {
                        result == CallbackResult.Cancelled -> _state.value = getState().value?.copy(isLoading = true)
                        // The patch runs only after the unlink succeeded, so a failed unlink never
                        // reaches UpdatePaymentMethod.
                        result is CallbackResult.Success -> patchPaymentMethod.subscribeSingle(
                            CallbackWrapper { result ->
                                val isSuccess = result is CallbackResult.Success
                                // A Cancelled patch result leaves loading as it is; any other
                                // outcome clears it and posts success or error according to
                                // isSuccess.
                                when (result) {
                                    CallbackResult.Cancelled -> Unit // noop
                                    else -> {
                                        when {
                                            isSuccess -> {
                                                _state.value = getState().value?.copy(isLoading = false)
                                                _event.postValue(ShowCardUpdateSuccessEvent.INSTANCE)
                                            }
                                            else -> {
                                                _state.value = getState().value?.copy(isLoading = false)
                                                _event.postValue(ShowCardUpdateErrorEvent.INSTANCE)
                                            }
                                        }
                                    }
                                }
                            },
                            UpdatePaymentMethod.Params(
                                relinkPaymentMethodId ?: "",
                                relinkPaymentMethodId
                            ),
                            SchedulerTransformers.applySchedulers()
                        )
                        else -> {
                            // Unlink failures clear loading and post the same error event as a
                            // failed patch.
                            _state.value = getState().value?.copy(isLoading = false)
                            _event.postValue(ShowCardUpdateErrorEvent.INSTANCE)
                        }
                    }
                },
                LinkPaymentMethodUseCase.LinkPaymentMethodParams(
                    paymentMethodId = oldPaymentMethodId,
                    relink = true,
                    paymentMethodExternalId = relinkPaymentMethodId
                ),
                SchedulerTransformers.applySchedulers()
            )
        }
    }

    /**
     * Invokes onResult synchronously, and only when the prompt check for FIRST_BUY returns true;
     * otherwise the callback is never called.
     */
    fun checkRateAppPrompt(onResult: () -> Unit) {
        if (rateAppDialog.shouldShowRatePrompt(
                ShouldShowRatePrompt.RatePromptParams(setOf(RatePromptAction.FIRST_BUY))
            )
        ) {
            onResult()
        }
    }

    /**
     * Inner, so it can post to the view model's event stream; turns the status of one payment
     * request into a single result event.
     */
    inner class PaymentResultObserver : DisposableSingleObserver<GetPaymentRequestStatus.PaymentStatusResult>() {
        override fun onSuccess(result: GetPaymentRequestStatus.PaymentStatusResult) {
            handleResult(result)
        }

        /**
         * Any error from the status request is logged and shown as a failed transaction.
         */
        override fun onError(e: Throwable) {
            Logger.error(e)
            _event.value = ShowTransactionErrorEvent.INSTANCE
        }

        fun handleResult(result: GetPaymentRequestStatus.PaymentStatusResult) {
            // Outcomes outside the four listed emit nothing.
            when (result.orderResult) {
                GetPaymentRequestStatus.PaymentOutcome.SUCCESS -> {
                    // Success reports the purchased amount in the counter currency; if either the
                    // amount or that currency is missing, an error is shown instead.
                    val currency = result.counterCurrency
                    val paymentRequest = result.paymentRequest
                    val purchaseAmountFormatted = paymentRequest?.purchasedAmount
                    if (purchaseAmountFormatted != null && currency != null) {
                        // The amount goes through the BigDecimal constructor, so text that is not
                        // a number throws NumberFormatException here.
                        _event.value = ShowTransactionSuccess(
                            CurrencyFormatter.formatCurrency(
                                BigDecimal(purchaseAmountFormatted),
                                currency.currencySymbol,
                                currency.decimals,
                                true
                            ),
                            currency.name,
                            currency.getLogo(LogoSize.LARGE)
                        )
                    } else {
                        _event.value = ShowTransactionErrorEvent.INSTANCE
                    }
                }
                // Partial success reports the request amount in result.currency rather than
                // counterCurrency, passing the logo before the name, the reverse of
                // ShowTransactionSuccess; with either value missing, no event is emitted.
                GetPaymentRequestStatus.PaymentOutcome.PARTIAL_SUCCESS -> {
                    val currency = result.currency
                    val paymentRequest = result.paymentRequest
                    val refundAmountFormatted = paymentRequest?.amount
                    if (refundAmountFormatted != null && currency != null) {
                        _event.value = ShowTransactionPartialSuccess(
                            CurrencyFormatter.formatCurrency(
                                BigDecimal(refundAmountFormatted),
                                currency.currencySymbol,
                                currency.decimals,
                                true
                            ),
                            currency.getLogo(LogoSize.LARGE),
                            currency.name
                        )
                    }
                }
                GetPaymentRequestStatus.PaymentOutcome.TIMEOUT -> {
                    _event.value = ShowTimeoutEvent.INSTANCE
                }
                GetPaymentRequestStatus.PaymentOutcome.FAIL -> {
                    _event.value = ShowTransactionErrorEvent.INSTANCE
                }
                else -> {
                    /* Nothing */
                }
            }
        }
    }
}
