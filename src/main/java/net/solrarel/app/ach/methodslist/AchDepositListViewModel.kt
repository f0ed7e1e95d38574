/*
 * Drives a list of ACH bank accounts for one currency. onPayloadReceived seeds an empty state, and
 * refresh or retry then loads the methods through GetPaymentScreenData and rebuilds the list as a
 * header row, one row per account and an add row. Selecting an account saves it through
 * SaveAchBankUseCase and emits BankAccountSelectedEvent, while onContinueClicked picks a start or
 * done event from canAddNewAccount. Screen state flows through _state as LceState, and navigation
 * flows through _event.
 */
package net.solrarel.app.ach.methodslist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.error.UseCaseError
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.lce.LceState
import app.common.SingleLiveEvent
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.appdomain.useCase.GetPaymentScreenData
import net.solrarel.common.extensions.mask
import net.solrarel.commondomain.model.PaymentMethodAchBankAccountItem
import net.solrarel.commondomain.model.PaymentMethodAddItem
import net.solrarel.commondomain.model.PaymentMethodHeaderItem
import net.solrarel.commondomain.model.PaymentMethodAdapterItem
import net.solrarel.commondomain.usecase.SaveAchBankUseCase
import net.solrarel.data.SchedulerTransformers
import app.files.ScreenContext
import net.solrarel.app.base.BaseViewModel

class AchDepositListViewModel(
    private val getAchDepositListModel: GetPaymentScreenData,
    private val setSelectedAchBankAccount: SaveAchBankUseCase,
    private val resourcesProvider: ScreenContext,
) : BaseViewModel() {

    private val _event = SingleLiveEvent<AchDepositListEvent>()
    val event: LiveData<AchDepositListEvent>
        get() = _event

    private val _state = MutableLiveData<LceState<AchDepositListState>>()
    val state: LiveData<LceState<AchDepositListState>>
        get() = _state

    override fun onCleared() {
        super.onCleared()
        // Both use cases are disposed here, since fetchPaymentMethods and selectBankAccount start
        // subscriptions on them.
        getAchDepositListModel.dispose()
        setSelectedAchBankAccount.dispose()
    }

    /**
     * Replaces any earlier state with an empty, non-loading one, keeping only currencyCode; later
     * fetches send that code, so refresh and retry do nothing until this has run.
     */
    fun onPayloadReceived(payload: AchDepositListPayload) {
        _state.value =
            LceState(
                isLoading = false,
                data =
                    AchDepositListState(
                        currencyCode = payload.currencyCode,
                        enableAddAction = false,
                        paymentOptions = emptyList(),
                        selectedAchBankAccount = null,
                        canAddNewAccount = false,
                    ),
            )
    }

    fun onContinueClicked() {
        // Does nothing while state or data is null; otherwise canAddNewAccount chooses between the
        // start and done events.
        _state.value?.data?.let {
            if (it.canAddNewAccount) {
                _event.value = AchMethodsListStart.INSTANCE
            } else {
                _event.value = AchMethodsListDone.INSTANCE
            }
        }
    }

    fun refresh() {
        fetchPaymentMethods()
    }

    /**
     * Takes the same path as refresh; after an error the data is still kept, so the currency code
     * is available and the fetch can run again.
     */
    fun retry() {
        fetchPaymentMethods()
    }

    /**
     * On success the state keeps its loading flag and only the event carries the saved achBankId.
     */
    fun selectBankAccount(itemId: String) {
        setSelectedAchBankAccount
            .subscribeSingle(
                object : DisposableSingleObserver<SaveAchBankUseCase.SaveAchBankResult>() {
                    override fun onStart() {
                        super.onStart()
                        // Marks loading while keeping the current data, which may still be null
                        // here.
                        _state.value = LceState(true, _state.value?.data)
                    }

                    override fun onSuccess(response: SaveAchBankUseCase.SaveAchBankResult) {
                        _event.value = BankAccountSelectedEvent(response.achBankId)
                    }

                    // Failures are logged and reported through the state; no event is sent.
                    override fun onError(error: Throwable) {
                        Timber2.e(error)
                        _state.value =
                            LceState(false, _state.value?.data, error = UseCaseError("", error, Unit))
                    }
                },
                SaveAchBankUseCase.SaveAchBankParams(itemId),
                SchedulerTransformers.defaultSchedulers(),
            )
    }

    private fun fetchPaymentMethods() {
        // Without data from onPayloadReceived there is no currency code, so no request is made.
        _state.value?.data?.let {
            getAchDepositListModel.subscribeSingle(
                LoadAchDepositsObserver(),
                GetPaymentScreenData.GetPaymentScreenParams(
                    currencyCode = it.currencyCode,
                ),
                SchedulerTransformers.defaultSchedulers(),
            )
        }
    }

    /**
     * Inner class so the callbacks can write _state and read resourcesProvider.
     */
    inner class LoadAchDepositsObserver : DisposableSingleObserver<GetPaymentScreenData.PaymentScreenResult>() {
        override fun onStart() {
            super.onStart()
            _state.value = LceState(true, _state.value?.data)
        }

        override fun onError(error: Throwable) {
            // Keeps the data, so the currency code stays available for a later fetch.
            val useCaseError = UseCaseError("", error, Unit)
            _state.value = LceState(false, _state.value?.data, error = useCaseError)
        }

        override fun onSuccess(response: GetPaymentScreenData.PaymentScreenResult) {
            val header =
                PaymentMethodHeaderItem(
                    resourcesProvider.getString(R.string.payment_method_ach),
                )
            val items =
                response.paymentMethods.map {
                    // Each method becomes one row, and a row is selected when its externalId
                    // equals selectedPaymentTypeId; for ids a and b with b selected, the list
                    // becomes header, a, b (selected), add.
                    PaymentMethodAchBankAccountItem(
                        id = it.externalId,
                        logo = it.details.institution,
                        name = it.details.name,
                        number = it.details.mask.mask(),
                        subtitle = "",
                        isRemoveEnabled = false,
                        isSelected = (it.externalId == response.selectedPaymentTypeId),
                    )
                }

            val add =
                PaymentMethodAddItem(
                    resourcesProvider.getString(R.string.payment_method_add_new),
                )
            // copy keeps currencyCode and replaces the list, so n methods give n + 2 rows; if data
            // is null at this point, newState is null too.
            val newState =
                _state.value?.data?.copy(
                    enableAddAction = true,
                    paymentOptions =
                        mutableListOf<PaymentMethodAdapterItem>(header).apply {
                            addAll(items)
                            add(add)
                        },
                    selectedAchBankAccount = response.selectedPaymentTypeId,
                    canAddNewAccount = response.canAddNewAccount,
                )
            // Clears loading and any earlier error, since the new LceState is built without one.
            _state.value = LceState(false, newState)
        }
    }
}
