/*
 * Drives a screen for choosing, adding, updating and removing payment methods, publishing an
 * LceState in state and one-off actions in event. init copies the payload into fields and
 * publishes empty, non-loading data. Rows only appear after reload or onRetry calls
 * loadPaymentMethods, whose PaymentMethodSelectObserver turns the response into headed groups of
 * rows. Removal marks the row unclickable, then RemovePaymentMethodObserver either reloads or
 * re-enables the rows. Every state write copies the previous data, so init must run first, and the
 * lateinit currency and selection fields also throw until it has.
 */
package net.solrarel.app.paymentmethod.select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import app.common.SingleLiveEvent
import app.common.lce.LceState
import app.error.UseCaseError
import app.files.ScreenContext
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.math.BigDecimal
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.app.paymentmethod.add.AddPaymentMethodPayload
import net.solrarel.app.quickbuy.webview.QuickBuyMode
import net.solrarel.app.quickbuy.webview.QuickBuyWebViewPayload
import net.solrarel.appdomain.useCase.LinkPaymentMethodUseCase
import net.solrarel.commondomain.model.PaymentMethodAddItem
import net.solrarel.commondomain.model.PaymentMethodAdapterItem
import net.solrarel.commondomain.model.PaymentMethodCardItem
import net.solrarel.commondomain.model.PaymentMethodGooglePayItem
import net.solrarel.commondomain.model.PaymentMethodHeaderItem
import net.solrarel.commondomain.model.PaymentMethodPayPalItem
import net.solrarel.commondomain.usecase.AddAchPaymentMethodUseCase
import net.solrarel.commondomain.usecase.payment.PaymentScreenUseCase
import net.solrarel.commondomain.usecase.payment.SelectPaymentMethod
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.extensions.capitalizeFirst
import net.solrarel.data.model.local.enums.SelectedPaymentType
import net.solrarel.data.model.remote.CardBrand
import net.solrarel.data.model.remote.payment.PaymentMethodType

class SelectPaymentMethodViewModel(
    private val getPaymentMethodSelectModel: PaymentScreenUseCase,
    private val setSelectedPaymentType: SelectPaymentMethod,
    private val createAchPaymentMethod: AddAchPaymentMethodUseCase,
    private val removePaymentMethod: LinkPaymentMethodUseCase,
    private val resourcesProvider: ScreenContext,
) : BaseViewModel() {

    /**
     * One-off actions such as dialog requests, payload-carrying events and selection or removal
     * outcomes. Click handlers post them, while observer callbacks assign them directly.
     */
    private val _event = SingleLiveEvent<SelectPaymentMethodEvent>()
    val event: LiveData<SelectPaymentMethodEvent> = _event

    /**
     * Holds the loading flag, current data and last error. Only init builds data from scratch.
     * Every later write copies or keeps _state.value?.data, so a write before init leaves data
     * null.
     */
    private val _state = MutableLiveData<LceState<SelectPaymentMethodState>>()
    val state: LiveData<LceState<SelectPaymentMethodState>> = _state

    /**
     * Read only when building the add row. ACH picks the payment_method_add_new text and the
     * add_bank_account_button label; anything else, null included, picks the other pair.
     */
    private var paymentMethodType: PaymentMethodType? = null
    /**
     * Sent with selectedPaymentTypeId on every load to mark the current choice. It is set only by
     * init, so selectPaymentMethod does not change what a later reload sends.
     */
    private lateinit var selectedPaymentType: SelectedPaymentType
    private var selectedPaymentTypeId: String? = null
    /**
     * Both codes travel into the add and update-card payloads; reading them before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fiatCurrencyCode: String
    private lateinit var cryptoCurrencyCode: String

    /**
     * Publishes two empty lists, NONE, a null id and the card-buy title with no loading flag, and
     * starts no request. Calling it again replaces any loaded rows with this empty data.
     */
    fun init(payload: SelectPaymentMethodPayload) {
        paymentMethodType = payload.paymentMethodType

        selectedPaymentType = payload.selectedPaymentType
        selectedPaymentTypeId = payload.selectedPaymentTypeId
        fiatCurrencyCode = payload.fiatCurrencyCode
        cryptoCurrencyCode = payload.cryptoCurrencyCode

        val title = resourcesProvider.getString(R.string.payment_method_card_buy_title)
        val data = SelectPaymentMethodState(
            emptyList(),
            emptyList(),
            SelectedPaymentType.NONE,
            null,
            title,
        )
        _state.value = LceState(isLoading = false, data, null)
    }

    /**
     * Each call subscribes a new PaymentMethodSelectObserver. It sets loading on start, replaces
     * the rows on success, or keeps them with an error on failure.
     */
    private fun loadPaymentMethods() {
        getPaymentMethodSelectModel.subscribeSingle(
            PaymentMethodSelectObserver(),
            PaymentScreenUseCase.SelectedPaymentParams(
                selectedPaymentType = selectedPaymentType,
                selectedPaymentTypeId = selectedPaymentTypeId,
            ),
            SchedulerTransformers.singleTransformer(),
        )
    }

    /**
     * Same as onRetry: both only start loadPaymentMethods.
     */
    fun reload() {
        loadPaymentMethods()
    }

    /**
     * Disposes all four use cases when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        getPaymentMethodSelectModel.dispose()
        setSelectedPaymentType.dispose()
        createAchPaymentMethod.dispose()
        removePaymentMethod.dispose()
    }

    fun onRetry() {
        loadPaymentMethods()
    }

    /**
     * Posts the currency codes taken in init, for the add-method flow.
     */
    fun onAddPaymentMethodClicked() {
        _event.postValue(
            AddPaymentMethodEvent(
                AddPaymentMethodPayload(
                    fiatCurrencyCode = fiatCurrencyCode,
                    cryptoCurrencyCode = cryptoCurrencyCode,
                ),
            ),
        )
    }

    /**
     * Marks loading on start. On success it emits PaymentMethodSelected with the id from the use
     * case's result rather than the id argument, and leaves the state as it is.
     */
    fun selectPaymentMethod(
        paymentType: SelectedPaymentType,
        id: String? = null,
    ) {
        // A failed selection is logged and attached to the state as an error. No event is sent.
        setSelectedPaymentType.subscribeSingle(
            object : DisposableSingleObserver<SelectPaymentMethod.Result>() {
                override fun onSuccess(response: SelectPaymentMethod.Result) {
                    handleResult(response)
                }

                override fun onError(e: Throwable) {
                    Timber2.e(e)
                    _state.value = LceState(
                        isLoading = false,
                        data = _state.value?.data,
                        error = UseCaseError("", e, Unit),
                    )
                }

                fun handleResult(response: SelectPaymentMethod.Result) {
                    _event.value =
                        PaymentMethodSelected(
                            response.id,
                        )
                }

                // Keeps the current rows, sets loading and drops any earlier error.
                override fun onStart() {
                    super.onStart()
                    val currentState = _state.value
                    _state.value = LceState(
                        isLoading = true,
                        data = currentState?.data,
                        error = null,
                    )
                }
            },
            SelectPaymentMethod.Params(
                paymentType = paymentType,
                id = id,
            ),
            SchedulerTransformers.singleTransformer(),
        )
    }

    /**
     * Starts removal by the card's id, passing card-specific title and description strings.
     */
    fun onDeleteCardClicked(item: PaymentMethodCardItem) {
        deletePaymentMethod(
            item.id,
            resourcesProvider.getString(R.string.payment_method_delete_card_confirmation_title),
            resourcesProvider.getString(R.string.payment_method_card_remove_limit_error),
        )
    }

    /**
     * Posts a web view payload in UPDATE_CARD_INFO mode for this id, with a zero amount and
     * CREDIT_CARD as the type, using the codes from init.
     */
    fun onUpdateCardInfoClicked(id: String) {
        val quickBuyPayload = QuickBuyWebViewPayload(
            QuickBuyMode.UPDATE_CARD_INFO,
            id,
            fiatCurrencyCode,
            cryptoCurrencyCode,
            BigDecimal.ZERO,
            PaymentMethodType.CREDIT_CARD,
        )
        _event.postValue(UpdateCardInfoEvent(quickBuyPayload))
    }

    /**
     * Same as onDeleteCardClicked, but with the PayPal limit strings.
     */
    fun onDeletePayPalClicked(item: PaymentMethodPayPalItem) {
        deletePaymentMethod(
            item.id,
            resourcesProvider.getString(R.string.payment_method_remove_limit_error_title),
            resourcesProvider.getString(R.string.payment_method_remove_limit_error),
        )
    }

    /**
     * Marks loading and disables removal for the matching row before the request starts, keeping
     * any error already in the state. For rows [header, card A, card B, add], deleting B gives the
     * same four rows with only B's isRemoveEnabled set to false.
     */
    private fun deletePaymentMethod(id: String, title: String, description: String) {
        // The item being removed stays listed but can no longer be clicked while the request runs
        val downloadedList = _state.value?.data?.paymentOptions?.map { value ->
            return@map when (value) {
                is PaymentMethodCardItem -> {
                    if (value.id == id) {
                        value.copy(isRemoveEnabled = false)
                    } else {
                        value
                    }
                }
                is PaymentMethodPayPalItem -> {
                    if (value.id == id) {
                        value.copy(isRemoveEnabled = false)
                    } else {
                        value
                    }
                }
                else -> value
            }
        }

        // With no data in the state, data stays null. With no state at all, the next line leaves
        // the state null and sets no loading flag.
        val data = _state.value?.data?.copy(paymentOptions = downloadedList ?: emptyList())
        _state.value = _state.value?.copy(isLoading = true, data = data)

        removePaymentMethod.subscribeSingle(
            RemovePaymentMethodObserver(),
            LinkPaymentMethodUseCase.LinkPaymentMethodParams(
                id,
            ),
            SchedulerTransformers.singleTransformer(),
        )
    }

    /**
     * canRemove comes from cardRemovalSlotsLeft > 0, so it is the same for every card. With 0
     * slots left, any card gives the limit dialog; with 1 or more, any card gives the delete
     * dialog.
     */
    fun onRemoveCardClicked(item: PaymentMethodCardItem) {
        if (item.canRemove) {
            _event.value = ShowPaymentMethodDeleteDialog(item = item)
        } else {
            _event.value = ShowPaymentMethodLimitReached(
                resourcesProvider.getString(R.string.dialog_error_title),
                resourcesProvider.getString(R.string.payment_method_card_remove_limit_error),
            )
        }
    }

    /**
     * Same rule as for cards, but driven by payPalRemovalSlotsLeft and the PayPal limit text.
     */
    fun onRemovePayPalClicked(item: PaymentMethodPayPalItem) {
        if (item.canRemove) {
            _event.value = ShowPaymentMethodDeleteDialog(item = item)
        } else {
            _event.value = ShowPaymentMethodLimitReached(
                resourcesProvider.getString(R.string.dialog_error_title),
                resourcesProvider.getString(R.string.payment_method_remove_limit_error),
            )
        }
    }

    /**
     * The when has no else, so it covers every CardBrand; a new brand will not compile until it
     * gets an icon here. UNKNOWN falls back to the placeholder.
     */
    private fun getBrandIconRes(brand: CardBrand): Int {
        return when (brand) {
            CardBrand.MASTERCARD -> R.drawable.ic_mastercard
            CardBrand.MAESTRO -> R.drawable.ic_maestro
            CardBrand.VISA -> R.drawable.ic_visa
            CardBrand.UNKNOWN -> R.drawable.ic_card_placeholder
        }
    }

    /**
     * Handles one load of the payment screen data; loadPaymentMethods makes a new instance per
     * call.
     */
    inner class PaymentMethodSelectObserver :
        DisposableSingleObserver<PaymentScreenUseCase.PaymentScreenState>() {
        override fun onError(e: Throwable) {
            // The error carries an empty message. The current data is kept, so a later success
            // can copy it.
            val error = UseCaseError("", e, Unit)
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data,
                error = error,
            )
        }

        /**
         * Sets loading and clears any earlier error while the current rows stay in place.
         */
        override fun onStart() {
            super.onStart()
            val currentState = _state.value
            _state.value = LceState(
                isLoading = true,
                data = currentState?.data,
                error = null,
            )
        }

        override fun onSuccess(response: PaymentScreenUseCase.PaymentScreenState) {
            handleSelectResponse(response)
        }

        /**
         * Builds rows in a fixed order: card header and cards, PayPal header and accounts, Google
         * Pay header and item, then the add row, which is always last. A group header appears only
         * when its group has rows, while Google Pay depends only on isGooglePaySupported. Two
         * cards, one PayPal account and Google Pay support give eight rows; an empty response
         * without Google Pay gives just the add row.
         */
        private fun handleSelectResponse(response: PaymentScreenUseCase.PaymentScreenState) {
            Timber2.i("[app] payment method select response:$response")

            val paymentOptions = mutableListOf<PaymentMethodAdapterItem>()

            // Only CREDIT_CARD and PAY_PAL methods become rows; methods of any other type in the
            // response, ACH included, get none.
            val cardPaymentMethods =
                response.paymentMethods.filter { it.paymentType == PaymentMethodType.CREDIT_CARD }
            val cardsItems = cardPaymentMethods.map {
                // isSelected needs both a CREDIT_CARD selection and a matching externalId. A
                // non-empty relinking message sets isUpdateRequired and becomes the update text.
                PaymentMethodCardItem(
                    id = it.externalId,
                    name = it.details.brand.value.capitalizeFirst(),
                    number = it.details.mask,
                    logoResId = getBrandIconRes(it.details.brand),
                    canRemove = response.cardRemovalSlotsLeft > 0,
                    isRemoveEnabled = true,
                    isSelected = response.selectedPaymentType == SelectedPaymentType.CREDIT_CARD &&
                        it.externalId == response.selectedPaymentTypeId,
                    isUpdateRequired = it.details.relinkingMessage.isNotEmpty(),
                    updateMessage = it.details.relinkingMessage,
                )
            }
            if (cardsItems.isNotEmpty()) {
                paymentOptions.add(PaymentMethodHeaderItem(resourcesProvider.getString(R.string.payment_method_credit_card)))
            }
            paymentOptions.addAll(cardsItems)

            val payPalPaymentMethods =
                response.paymentMethods.filter { it.paymentType == PaymentMethodType.PAY_PAL }
            val payPalItems = payPalPaymentMethods.map {
                // The mask fills the email field. Selection needs PAYPAL as the type and a
                // matching externalId.
                PaymentMethodPayPalItem(
                    id = it.externalId,
                    email = it.details.mask,
                    canRemove = response.payPalRemovalSlotsLeft > 0,
                    isSelected = response.selectedPaymentType == SelectedPaymentType.PAYPAL &&
                        it.externalId == response.selectedPaymentTypeId,
                    isRemoveEnabled = true,
                )
            }
            if (payPalItems.isNotEmpty()) {
                paymentOptions.add(PaymentMethodHeaderItem(resourcesProvider.getString(R.string.payment_method_paypal)))
            }
            paymentOptions.addAll(payPalItems)

            if (response.isGooglePaySupported) {
                paymentOptions.add(
                    PaymentMethodHeaderItem(
                        resourcesProvider.getString(R.string.payment_method_google_pay),
                    ),
                )
                // Selected by matching the selected type alone, with no id check.
                paymentOptions.add(
                    PaymentMethodGooglePayItem(
                        isSelected = response.selectedPaymentType == SelectedPaymentType.GOOGLE_PAY,
                    ),
                )
            }

            val addPaymentMethodText =
                if (paymentMethodType == PaymentMethodType.ACH) {
                    resourcesProvider.getString(R.string.payment_method_add_new)
                } else {
                    resourcesProvider.getString(R.string.add_payment_method_title)
                }

            // Passed with the add row as its analytics label.
            val addPaymentAnalyticsLabel =
                if (paymentMethodType == PaymentMethodType.ACH) {
                    "add_bank_account_button"
                } else {
                    "new_payment_method_button"
                }

            paymentOptions.add(
                PaymentMethodAddItem(
                    addPaymentMethodText,
                    addPaymentAnalyticsLabel,
                ),
            )

            // Copies over the current data, keeping its title. If the state has no data yet, data
            // stays null and the rows are dropped.
            val data = _state.value?.data?.copy(
                paymentOptions = paymentOptions,
                paymentTypes = response.paymentTypes,
                selectedPaymentType = response.selectedPaymentType,
                selectedPaymentTypeId = response.selectedPaymentTypeId,
            )
            // Replaces the state outright, clearing loading and any error.
            _state.value = LceState(
                isLoading = false,
                data = data,
                error = null,
            )
        }
    }

    /**
     * Handles one removal request started by deletePaymentMethod.
     */
    inner class RemovePaymentMethodObserver :
        DisposableSingleObserver<LinkPaymentMethodUseCase.LinkPaymentMethodResult>() {
        override fun onSuccess(result: LinkPaymentMethodUseCase.LinkPaymentMethodResult) {
            handleRemoveResult(result)
        }

        override fun onError(e: Throwable) {
            // The failure event, which shows the error, is sent first. The state then keeps the
            // current list, with the rows turned off for the removal clickable again, and no
            // error, as an error state would keep the list from being drawn.
            _event.value = PaymentMethodRemovalFailed.INSTANCE
            // Every card and PayPal row is re-enabled, not only the one whose removal failed.
            val paymentOptions = _state.value?.data?.paymentOptions?.map { value ->
                when (value) {
                    is PaymentMethodCardItem -> value.copy(isRemoveEnabled = true)
                    is PaymentMethodPayPalItem -> value.copy(isRemoveEnabled = true)
                    else -> value
                }
            }
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data?.copy(paymentOptions = paymentOptions ?: emptyList()),
            )
        }

        /**
         * Starts a fresh load instead of removing the row locally, so rows and slot counts come
         * from the new response, then sends PaymentMethodRemoved.
         */
        private fun handleRemoveResult(result: LinkPaymentMethodUseCase.LinkPaymentMethodResult) {
            loadPaymentMethods()
            _event.value = PaymentMethodRemoved.INSTANCE
        }
    }
}
