/*
 * Loads the withdrawal payment methods offered for a payload's currency and turns them into list
 * items for the screen. initialize must run first: it stores the payload and publishes a loading
 * state with empty data. loadPaymentTypes or retry then subscribe to GetPaymentOptions with a new
 * PaymentTypesObserver, which marks loading on start, builds items on success, or publishes an
 * error state with null data. Picking an item, or a response whose only method is bank transfer,
 * posts ShowWithdrawal as an event. onCleared disposes the use case.
 */
package net.solrarel.app.withdrawal.withdrawalmethod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.SingleLiveEvent
import app.error.UseCaseError
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.app.paymentmethod.adapter.WithdrawDepositMethodItem
import net.solrarel.appdomain.useCase.GetPaymentOptions
import net.solrarel.commondomain.model.PaymentMethodLocalType
import net.solrarel.commondomain.model.PaymentMethodRequestType
import net.solrarel.data.SchedulerTransformers
import app.files.ScreenContext
import timber.log.Timber
import app.util.CurrencyFormatter
import net.solrarel.app.base.BaseViewModel
import java.util.Locale

class WithdrawalMethodViewModel(
    private val getSupportedPaymentTypesByRequestType: GetPaymentOptions,
    private val resourceProvider: ScreenContext,
) : BaseViewModel() {
    /**
     * Set only by initialize; onPaymentMethodSelected, retry, loadPaymentTypes and the success
     * handler all read it, so calling any of them first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var payload: WithdrawalMethodPayload

    /**
     * Data is non-null from initialize until an error, when onError sets it to null; several paths
     * check that data before acting.
     */
    private val _state = MutableLiveData<LceState<WithdrawalMethodState>>()
    private val _event = SingleLiveEvent<WithdrawalMethodAction>()

    val event: LiveData<WithdrawalMethodAction>
        get() = _event

    val state: LiveData<LceState<WithdrawalMethodState>>
        get() = _state

    fun initialize(payload: WithdrawalMethodPayload) {
        this.payload = payload
        Timber.e("[app] withdrawalMethod initialize ${payload.currency}")

        // Starts with no items; the currency code kept here is what retry later requests with.
        val initialState = WithdrawalMethodState(emptyList(), payload.currency.code)

        // Non-null data is required for onSuccess to publish items, because results arriving while
        // data is null are dropped.
        _state.value = LceState(true, initialState)
    }

    fun onPaymentMethodSelected(item: WithdrawDepositMethodItem) {
        // Selection is ignored before initialize and after an error, when data is null.
        val state = _state.value ?: return
        state.data ?: return

        // Type and phone flag come from the tapped item, while source and currency always come
        // from the payload.
        _event.postValue(ShowWithdrawal(payload.source, payload.currency, item.type, item.phoneNumberRequired))
    }

    fun retry() {
        // Without current state data, such as after an error, the initial state is restored from
        // the payload so the success handler can publish items again.
        val currentState = _state.value ?: return
        // The restored state is also marked loading, so the screen shows progress before the
        // observer's onStart runs.
        val stateData = currentState.data ?: WithdrawalMethodState(emptyList(), payload.currency.code).also {
            _state.value = LceState(true, it)
        }
        // Uses the code held in state, which initialize and the restore above both take from the
        // payload currency.
        requestPaymentTypes(stateData.currencyCode)
    }

    fun loadPaymentTypes() {
        // Unlike retry this does not restore data, so if called after an error the success handler
        // drops the loaded items.
        requestPaymentTypes(payload.currency.code)
    }

    private fun requestPaymentTypes(currencyCode: String) {
        // Each request gets a fresh observer; results come back through PaymentTypesObserver on
        // the default scheduler transformer.
        getSupportedPaymentTypesByRequestType.subscribeSingle(
            PaymentTypesObserver(),
            GetPaymentOptions.Params(currencyCode, PaymentMethodRequestType.WITHDRAWAL),
            SchedulerTransformers.defaultTransformer(),
        )
    }

    inner class PaymentTypesObserver : io.reactivex.rxjava3.observers.DisposableSingleObserver<GetPaymentOptions.Result>() {
        override fun onStart() {
            super.onStart()
            Timber.e("[app] withdrawalMethod onStart")
            // Keeps whatever data is present and only raises the loading flag; after an error the
            // data stays null.
            _state.value = LceState(true, _state.value?.data)
        }

        override fun onSuccess(response: GetPaymentOptions.Result) {
            Timber.e("[app] withdrawalMethod onSuccess response:$response")

            // Takes the first bank transfer entry, so its phone flag is used if the skip below
            // applies.
            val bankTransferMethod = response.paymentTypes.firstOrNull {
                it.paymentType == PaymentMethodLocalType.BANK_TRANSFER
            }

            // A lone bank transfer option opens the withdrawal directly
            val shouldSkip = response.paymentTypes.size == 1 && bankTransferMethod != null
            if (shouldSkip) {
                _event.postValue(
                    ShowWithdrawal(
                        payload.source,
                        payload.currency,
                        PaymentMethodLocalType.BANK_TRANSFER,
                        bankTransferMethod.phoneNumberRequired,
                    ),
                )
                // Returning here leaves the state loading and no items are built.
                return
            }

            val paymentMethods = mutableListOf<WithdrawDepositMethodItem>()

            // Matches the country case-insensitively against "US", so "us" or "US" picks the wire
            // label and any other code, for example "DE", picks the international label.
            val bankTransferLabel = if (response.countryCode.equals(Locale.US.country, ignoreCase = true)) {
                resourceProvider.getString(R.string.withdraw_type_wire)
            } else {
                resourceProvider.getString(R.string.withdraw_type_international)
            }

            // Limit tags are shown only when isTierLevelOne is true; otherwise bank transfer and
            // ACH get an empty limit.
            val sepaVisible = response.isTierLevelOne
            val tierItems: MutableList<WithdrawDepositMethodItem> = mutableListOf()
            // Items follow the response order; types other than bank transfer, ACH and credit card
            // are dropped, and repeated types yield repeated items.
            response.paymentTypes.forEach {
                when (it.paymentType) {
                    PaymentMethodLocalType.BANK_TRANSFER -> {
                        val restrictionTag = if (sepaVisible) {
                            // Fills the tag template with the bank tier limit, formatted in the
                            // bank tier currency with the shared decimal count.
                            String.format(
                                resourceProvider.getString(R.string.fiat_method_tier_limit_tag),
                                CurrencyFormatter.formatCurrency(
                                    response.bankTierLimit,
                                    response.bankTierCurrencyCode,
                                    response.tierLimitDecimals,
                                    true,
                                ),
                            )
                        } else {
                            ""
                        }
                        tierItems.add(
                            WithdrawDepositMethodItem(
                                type = PaymentMethodLocalType.BANK_TRANSFER,
                                title = bankTransferLabel,
                                titleAccessId = "wire_transfer_option_label",
                                description = resourceProvider.getString(R.string.withdraw_message_international),
                                descriptionAccessId = "wire_transfer_description_label",
                                limit = restrictionTag,
                                duration = resourceProvider.getString(R.string.withdraw_duration_international),
                                phoneNumberRequired = it.phoneNumberRequired,
                                isEnabled = true,
                            ),
                        )
                    }
                    PaymentMethodLocalType.ACH -> {
                        val restrictionTag = if (sepaVisible) {
                            // Same tag as bank transfer but built from the ACH limit and ACH
                            // currency code.
                            String.format(
                                resourceProvider.getString(R.string.fiat_method_tier_limit_tag),
                                CurrencyFormatter.formatCurrency(
                                    response.achTierLimit,
                                    response.achTierCurrencyCode,
                                    response.tierLimitDecimals,
                                    true,
                                ),
                            )
                        } else {
                            ""
                        }
                        tierItems.add(
                            WithdrawDepositMethodItem(
                                type = PaymentMethodLocalType.ACH,
                                title = resourceProvider.getString(R.string.withdraw_type_ach),
                                titleAccessId = "bank_transfer_ach_option_label",
                                description = resourceProvider.getString(R.string.withdraw_message_ach),
                                descriptionAccessId = "bank_transfer_ach_description_label",
                                limit = restrictionTag,
                                duration = resourceProvider.getString(R.string.withdraw_duration_ach),
                                phoneNumberRequired = it.phoneNumberRequired,
                                isEnabled = true,
                            ),
                        )
                    }
                    // Credit card never gets a limit tag or access ids, regardless of tier.
                    PaymentMethodLocalType.CREDIT_CARD -> {
                        tierItems.add(
                            WithdrawDepositMethodItem(
                                type = PaymentMethodLocalType.CREDIT_CARD,
                                title = resourceProvider.getString(R.string.withdraw_type_credit_card),
                                description = resourceProvider.getString(R.string.withdraw_message_credit_card),
                                limit = "",
                                duration = resourceProvider.getString(R.string.withdraw_duration_credit_card),
                                phoneNumberRequired = it.phoneNumberRequired,
                                isEnabled = true,
                            ),
                        )
                    }
                    else -> Unit
                }
            }
            paymentMethods.addAll(tierItems)

            // Items are applied only while data exists; the copy keeps the currency code, replaces
            // the items and clears loading.
            if (_state.value?.data != null) {
                _state.value = LceState(false, _state.value?.data?.copy(paymentMethodItems = paymentMethods))
            }
        }

        override fun onError(e: Throwable) {
            // Wraps the throwable with an empty message and Unit payload.
            val error = UseCaseError("", e, Unit)
            // Clearing data makes selections no-ops until retry rebuilds the initial state from
            // the payload.
            _state.value = LceState(false, null, error)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the use case after the base class cleanup.
        getSupportedPaymentTypesByRequestType.dispose()
    }
}
