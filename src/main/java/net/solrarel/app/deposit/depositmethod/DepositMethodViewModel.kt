/*
 * Loads the deposit payment options for one currency and turns them into display items for a
 * method picker. initialize seeds a loading state holding the payload's currency and an empty
 * list, and refresh or retry then subscribes a PaymentTypesObserver to GetPaymentOptions with the
 * DEPOSIT request type. The observer maps bank transfer, ACH and credit card entries into
 * WithdrawDepositMethodItem, building limit text from the tier flag and the ACH availability, and
 * drops every other type. A single resulting item is posted as a skip event; otherwise the list is
 * written into the state. initialize must run before refresh, because payload is lateinit.
 */
package net.solrarel.app.deposit.depositmethod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import app.error.UseCaseError
import app.util.CurrencyFormatter
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.math.BigDecimal
import java.util.Locale
import app.common.lce.LceState
import app.common.SingleLiveEvent
import net.solrarel.app.R
import net.solrarel.app.paymentmethod.adapter.WithdrawDepositMethodItem
import net.solrarel.appdomain.useCase.GetPaymentOptions
import net.solrarel.commondomain.model.PaymentMethodLocalType
import net.solrarel.commondomain.model.PaymentMethodRequestType
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.payment.AchPaymentType
import app.files.ScreenContext
import timber.log.Timber

class DepositMethodViewModel(
    private val getSupportedPaymentTypesByRequestType: GetPaymentOptions,
    private val resourceProvider: ScreenContext,
) : BaseViewModel() {

    /**
     * Screen state; data keeps the currency and the item list through loading and error updates,
     * so later steps can always read them back.
     */
    private val _state = MutableLiveData<LceState<DepositMethodState>>()
    val state: LiveData<LceState<DepositMethodState>> get() = _state

    /**
     * One-shot events such as ShowDeposit and SkipToDeposit, kept apart from the state so they are
     * not replayed as part of it.
     */
    private val _event = SingleLiveEvent<DepositMethodSealed>()
    val event: LiveData<DepositMethodSealed> get() = _event

    /**
     * Set only by initialize; calling refresh first throws UninitializedPropertyAccessException.
     */
    private lateinit var payload: DepositMethodPayload

    override fun onCleared() {
        super.onCleared()
        // Disposes the use case together with the view model.
        getSupportedPaymentTypesByRequestType.dispose()
    }

    fun initialize(
        payload: DepositMethodPayload
    ) {
        // Kept so refresh can request with the original currency.
        this.payload = payload
        Timber.e("[app] depositMethod initialize ${payload.currencyCode}")
        val initialState = DepositMethodState(
            currencyCode = payload.currencyCode,
            paymentMethodItems = emptyList()
        )
        // Loading is set to true here, but no request starts; the caller has to call refresh to
        // fetch the options.
        _state.value = LceState(
            isLoading = true,
            data = initialState
        )
    }

    fun onItemSelected(item: WithdrawDepositMethodItem) {
        // Before initialize the state is null, so a selection is ignored; the currency comes from
        // the state, not from the item.
        val state = _state.value?.data ?: return
        // postValue delivers the event asynchronously on the main thread, so it can be called from
        // any thread.
        _event.postValue(ShowDeposit(state.currencyCode, item.type, item.phoneNumberRequired))
    }

    fun retry() {
        // Reads the currency from the current state; refresh uses the payload instead.
        val state = _state.value?.data ?: return
        // Before initialize this returns silently, whereas refresh would throw.
        requestPaymentTypes(state.currencyCode)
    }

    /**
     * After initialize this matches retry, because the state's currency is only ever set from the
     * payload and copy keeps it.
     */
    fun refresh() = requestPaymentTypes(payload.currencyCode)

    private fun requestPaymentTypes(currencyCode: String) {
        getSupportedPaymentTypesByRequestType.subscribeSingle(
            PaymentTypesObserver(),
            GetPaymentOptions.Params(
                currencyCode = currencyCode,
                requestType = PaymentMethodRequestType.DEPOSIT
            ),
            SchedulerTransformers.ioToMain()
        )
    }

    /**
     * Inner class, so it writes straight into the view model's _state and _event.
     */
    inner class PaymentTypesObserver : DisposableSingleObserver<GetPaymentOptions.Result>() {

        // Runs once the observer is subscribed
        override fun onStart() {
            super.onStart()
            Timber.e("[app] depositMethod onStart")
            // Marks loading again and carries the current data over, so the list and the currency
            // survive a retry.
            _state.value = LceState(isLoading = true, data = _state.value?.data)
        }

        override fun onSuccess(response: GetPaymentOptions.Result) {
            Timber.e("[app] depositMethod onSuccess response:$response")
            val items = mutableListOf<WithdrawDepositMethodItem>()
            // Locale.US.country is "US"; a response country of "us" or "US" gets the wire title,
            // and any other value gets the international title.
            val bankWireDepositTitle = if (response.countryCode.equals(Locale.US.country, ignoreCase = true)) {
                resourceProvider.getString(R.string.deposit_type_bank_transfer_wire)
            } else {
                resourceProvider.getString(R.string.deposit_type_bank_transfer_international)
            }

            val isTierLevelOne = response.isTierLevelOne
            // mapNotNull keeps the response order and drops every type that falls into the else
            // branch.
            val depositTypes = response.paymentTypes.mapNotNull { paymentTypeItem ->
                when (paymentTypeItem.paymentType) {
                    PaymentMethodLocalType.BANK_TRANSFER -> {
                        // Tier-one users see the bank tier limit, formatted in the bank tier
                        // currency and wrapped in the tier tag template; all others see the
                        // no-limit text.
                        val limitInformation = if (isTierLevelOne) {
                            val information = response.bankTierLimit
                            var formattedInformation = CurrencyFormatter.formatCurrency(
                                information,
                                response.bankTierCurrencyCode,
                                response.tierLimitDecimals,
                                true
                            )
                            formattedInformation = String.format(
                                resourceProvider.getString(R.string.fiat_method_tier_limit_tag),
                                formattedInformation
                            )
                            formattedInformation
                        } else {
                            resourceProvider.getString(R.string.no_limit)
                        }

                        WithdrawDepositMethodItem(
                            type = PaymentMethodLocalType.BANK_TRANSFER,
                            title = bankWireDepositTitle,
                            titleAccessId = "wire_transfer_option_label",
                            description = resourceProvider.getString(R.string.deposit_message_bank_transfer_international),
                            descriptionAccessId = "wire_transfer_description_label",
                            limit = limitInformation,
                            limitAccessId = "wire_transfer_limit_label",
                            duration = resourceProvider.getString(R.string.deposit_duration_bank_transfer_international),
                            phoneNumberRequired = paymentTypeItem.phoneNumberRequired,
                            isEnabled = true,
                        )
                    }

                    PaymentMethodLocalType.ACH -> {
                        // Assumes every ACH entry carries AchPaymentType details; any other
                        // payload type throws ClassCastException here.
                        val achTypeDetails = paymentTypeItem.payment as AchPaymentType
                        val dailyLimit = achTypeDetails.limits.dailyLimit.available
                        val monthlyLimit = achTypeDetails.limits.monthlyLimit.available
                        // Both remaining amounts must be strictly positive. For example, daily 50
                        // and monthly 0 give false, so the item is disabled and shows the
                        // come-back-tomorrow text.
                        val isLimitAvailable = dailyLimit > BigDecimal.ZERO && monthlyLimit > BigDecimal.ZERO
                        val cantDepositText: String
                        val achSubtitle: String

                        if (isLimitAvailable) {
                            cantDepositText = resourceProvider.getString(R.string.deposit_message_ach)
                            if (isTierLevelOne) {
                                // Shows the tightest of the three limits. For example, tier 1000,
                                // daily 500 and monthly 2000 give 500. The list is never empty, so
                                // the result is never null.
                                val tierLimit = listOf(
                                    response.achTierLimit,
                                    dailyLimit,
                                    monthlyLimit
                                ).minByOrNull { it }

                                // Formatted in the ACH tier currency, but with the same decimal
                                // count that the bank tier limit uses.
                                val formatted = CurrencyFormatter.formatCurrency(
                                    amount = tierLimit,
                                    currencyCode = response.achTierCurrencyCode,
                                    explicitDecimalCount = response.tierLimitDecimals,
                                    includeGroupingSeparator = true,
                                    showSymbol = true
                                )

                                achSubtitle = String.format(
                                    resourceProvider.getString(R.string.fiat_method_tier_limit_tag),
                                    formatted
                                )
                            } else {
                                // Outside tier one, only the daily amount is shown, using the USD
                                // code and the USD decimals.
                                val formatted = CurrencyFormatter.formatCurrency(
                                    amount = dailyLimit,
                                    currencyCode = response.usdCurrencyCode,
                                    explicitDecimalCount = response.usdCurrencyDecimals,
                                    includeGroupingSeparator = true,
                                    showSymbol = true
                                )

                                achSubtitle = String.format(
                                    resourceProvider.getString(R.string.daily_limit_available),
                                    formatted
                                )
                            }
                        } else {
                            // When either limit is used up, both remaining amounts are shown,
                            // filled into the no-limit-available template in daily-then-monthly
                            // order.
                            val dailyFormatted = CurrencyFormatter.formatCurrency(
                                amount = dailyLimit,
                                currencyCode = response.usdCurrencyCode,
                                explicitDecimalCount = response.usdCurrencyDecimals,
                                includeGroupingSeparator = true,
                                showSymbol = true
                            )
                            val monthlyFormatted = CurrencyFormatter.formatCurrency(
                                amount = monthlyLimit,
                                currencyCode = response.usdCurrencyCode,
                                explicitDecimalCount = response.usdCurrencyDecimals,
                                includeGroupingSeparator = true,
                                showSymbol = true
                            )

                            cantDepositText = resourceProvider.getString(R.string.come_back_tomorrow)
                            achSubtitle = String.format(
                                resourceProvider.getString(R.string.no_limit_available),
                                dailyFormatted,
                                monthlyFormatted
                            )
                        }

                        // The item stays in the list even when no limit is left, but isEnabled is
                        // false then.
                        WithdrawDepositMethodItem(
                            type = PaymentMethodLocalType.ACH,
                            title = resourceProvider.getString(R.string.deposit_type_ach),
                            titleAccessId = "bank_transfer_ach_option_label",
                            description = cantDepositText,
                            descriptionAccessId = "bank_transfer_ach_description_label",
                            limit = achSubtitle,
                            limitAccessId = "bank_transfer_ach_limit_label",
                            duration = resourceProvider.getString(R.string.deposit_duration_ach),
                            phoneNumberRequired = paymentTypeItem.phoneNumberRequired,
                            isEnabled = isLimitAvailable,
                        )
                    }

                    PaymentMethodLocalType.CREDIT_CARD -> {
                        // The card item has an empty limit text and no access ids, so those fields
                        // take the constructor's defaults.
                        WithdrawDepositMethodItem(
                            type = PaymentMethodLocalType.CREDIT_CARD,
                            title = resourceProvider.getString(R.string.deposit_type_credit_card),
                            description = resourceProvider.getString(R.string.deposit_message_credit_card),
                            limit = "",
                            duration = resourceProvider.getString(R.string.deposit_duration_credit_card),
                            phoneNumberRequired = paymentTypeItem.phoneNumberRequired,
                            isEnabled = true,
                        )
                    }

                    else -> null
                }
            }

            // items only ever receives depositTypes, so the two lists have the same contents.
            items.addAll(depositTypes)

            Timber.e("[app] depositMethod onSuccess items:$items")
            // Skip deposit method selection if only one type exists
            if (depositTypes.size == 1) {
                // With exactly one option the screen is skipped, and the state is not updated, so
                // isLoading stays true. With zero options the else branch runs and shows an empty
                // list.
                _event.postValue(SkipToDeposit(depositTypes[0]))
            } else {
                // The result is dropped if there is no data.
                if (_state.value?.data != null) {
                    // copy keeps the currency, swaps in the new list and clears loading.
                    _state.value = LceState(isLoading = false, data = _state.value?.data?.copy(paymentMethodItems = items))
                }
            }
        }

        /**
         * The error wraps the throwable in a UseCaseError with an empty message and a Unit
         * payload.
         */
        override fun onError(e: Throwable) {
            // Keeps the data, so retry and a later result still find the currency and the list.
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data,
                error = UseCaseError("", e, Unit)
            )
        }
    }
}
