/*
 * Drives the add payment method screen. setPayload must run first: it stores the payload that item
 * clicks later read and seeds an empty state holding the screen title. loadPaymentTypes requests
 * payment types on the default schedulers. The inner observer then sets the loading flag, and
 * either replaces the state with PayPal and credit card items or, on error, clears the flag and
 * leaves the old data. Item clicks emit navigation events through one shared event stream.
 */
package net.solrarel.app.paymentmethod.add

import app.providers.SelectedCounterCurrencyProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsEvent3 as AnalyticsEvent
import net.solrarel.app.base.BaseViewModel
import app.common.lce.LceState
import logging.Timber2 as Logger
import java.math.BigDecimal
import net.solrarel.app.R
import net.solrarel.app.paymentmethod.adapter.PaymentTypeItem
import net.solrarel.app.quickbuy.webview.QuickBuyMode
import net.solrarel.app.quickbuy.webview.QuickBuyWebViewPayload
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.model.remote.payment.PaymentMethodType as PaymentMethodType2
import net.solrarel.common.paypal.PayPalAction
import net.solrarel.common.paypal.PayPalPayload
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.useCase.api.GetPaymentTypes
import net.solrarel.common.paypal.PayPalRouteType
import app.files.ScreenContext
import app.common.SingleLiveEvent

class AddPaymentMethodViewModel(
    private val resourceProvider: ScreenContext,
    private val getPaymentTypes: GetPaymentTypes,
    private val selectedCounterCurrencyProvider: SelectedCounterCurrencyProvider,
    private val analytics: AnalyticsTracker,
) : BaseViewModel() {

    /**
     * Read by onItemClicked, so a click before setPayload throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var payload: AddPaymentMethodPayload

    private val _data = MutableLiveData<LceState<AddPaymentMethodState>>()
    val data: LiveData<LceState<AddPaymentMethodState>>
        get() = _data

    /**
     * Typed as Any? so that the event classes and the AddSuccessEvent object can all pass through
     * the same stream.
     */
    private val _event = SingleLiveEvent<Any?>()
    val event: LiveData<Any?>
        get() = _event

    override fun onCleared() {
        super.onCleared()
        // Releases the use case's subscription when the view model is cleared, so the request ends
        // with the screen.
        getPaymentTypes.dispose()
    }

    fun setPayload(payload: AddPaymentMethodPayload) {
        this.payload = payload
        // postValue applies the state later on the main thread. If loadPaymentTypes runs before
        // that, _data.value is still null and onStart shows no loading flag.
        _data.postValue(
            LceState(
                data = AddPaymentMethodState(
                    title = resourceProvider.getString(R.string.add_payment_method_title),
                    items = listOf(),
                    showEmptyView = false,
                )
            )
        )
    }

    fun onItemClicked(item: PaymentTypeItem) {
        // An item without an available account slot starts no add flow and reports AddSuccessEvent
        // instead.
        if (item.hasAvailableAccountSlot) {
            when (item.paymentMethodType) {
                PaymentMethodType.PAY_PAL -> {
                    analytics.identifyUser(
                        AnalyticsEvent.StartAddPaymentMethodEvent.create(PaymentMethodType2.PAY_PAL)
                    )
                    // PayPal opens in account creation mode with no source route, using the fiat
                    // currency from the payload.
                    val payPalPayload = PayPalPayload(
                        currencyCode = payload.fiatCurrencyCode,
                        actionType = PayPalAction.CREATE_ACCOUNT,
                        fromRouteType = PayPalRouteType.NONE,
                    )
                    _event.value = ShowPayPalEvent(payload = payPalPayload)
                }

                PaymentMethodType.CREDIT_CARD -> {
                    analytics.identifyUser(
                        AnalyticsEvent.StartAddPaymentMethodEvent.create(PaymentMethodType2.CREDIT_CARD)
                    )
                    // The card web view opens in ADD_CARD mode with a zero amount and no payment
                    // method id, carrying both currency codes from the payload.
                    _event.value = QuickBuyWebViewEvent(
                        payload = QuickBuyWebViewPayload(
                            action = QuickBuyMode.ADD_CARD,
                            paymentMethodId = null,
                            fiatCurrencyCode = payload.fiatCurrencyCode,
                            cryptoCurrencyCode = payload.cryptoCurrencyCode,
                            amount = BigDecimal.ZERO,
                            paymentMethodType = PaymentMethodType.CREDIT_CARD,
                        )
                    )
                }

                else -> {
                    // no-op
                }
            }
        } else {
            _event.value = AddSuccessEvent
        }
    }

    /**
     * Performs exactly the same request as loadPaymentTypes.
     */
    fun refreshPaymentTypes() {
        loadPaymentTypes()
    }

    fun loadPaymentTypes() {
        getPaymentTypes.subscribeSingle(
            observer = PaymentTypesObserver(),
            params = GetPaymentTypes.Params(
                paymentMethodFlow = PaymentMethodFlow.DIRECT,
            ),
            transformers = SchedulerTransformers.defaultSchedulers(),
        )
    }

    inner class PaymentTypesObserver : io.reactivex.rxjava3.observers.DisposableSingleObserver<GetPaymentTypes.Result>() {

        // Marks the current state as loading when the request starts
        override fun onStart() {
            super.onStart()
            // copy keeps the current items and title and only flips the flag. With no state yet,
            // nothing changes.
            _data.value?.let { _data.value = it.copy(isLoading = true) }
        }

        override fun onSuccess(result: GetPaymentTypes.Result) {
            // Only PAY_PAL and CREDIT_CARD survive. For example, [PAY_PAL, other, CREDIT_CARD]
            // yields two items, so onItemClicked's else branch is never reached from this list.
            val filteredTypes = result.paymentTypes.filter { type ->
                type.type == PaymentMethodType.PAY_PAL || type.type == PaymentMethodType.CREDIT_CARD
            }
            val paymentTypes = filteredTypes.map { paymentTypeModel ->
                PaymentTypeItem.create(paymentTypeModel, resourceProvider)
            }
            // When nothing survives the filter, showEmptyView becomes true with an empty item
            // list.
            val isEmptyState = paymentTypes.isEmpty()
            // A fresh LceState replaces the whole state, so any earlier items are dropped rather
            // than merged.
            _data.value = LceState(
                isLoading = false,
                data = AddPaymentMethodState(
                    title = resourceProvider.getString(R.string.add_payment_method_title),
                    items = paymentTypes,
                    showEmptyView = isEmptyState,
                )
            )
        }

        override fun onError(e: Throwable) {
            // Errors are logged and the loading flag is cleared; the last data stays.
            Logger.error(e)
            _data.value?.let { _data.value = it.copy(isLoading = false) }
        }
    }
}
