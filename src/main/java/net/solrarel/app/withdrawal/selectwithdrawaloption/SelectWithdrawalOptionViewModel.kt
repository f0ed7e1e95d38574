/*
 * Lists a user's withdrawal accounts for one payment method type and tracks which account is
 * selected. setPayload must run first, because it fills the lateinit fields and seeds the state.
 * fetchAccounts or onRetry then runs the bank-transfer or ACH use case. The chosen observer marks
 * the state as loading, builds header and account adapter items, and copies them into the existing
 * state data. Clicks and onAddAccount post values on event; clicks use the bankAccounts list that
 * the last successful fetch stored. onCleared disposes both use cases.
 */
package net.solrarel.app.withdrawal.selectwithdrawaloption

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import exception.UnsupportedPaymentMethodException
import timber.log.Timber
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.SingleLiveEvent
import net.solrarel.app.R
import net.solrarel.appdomain.useCase.AchBankAccounts
import net.solrarel.commondomain.model.PaymentMethodAchBankAccountItem
import net.solrarel.commondomain.model.PaymentMethodAdapterItem
import net.solrarel.commondomain.model.PaymentMethodBankAccountItem
import net.solrarel.commondomain.model.PaymentMethodHeaderItem
import net.solrarel.commondomain.model.PaymentMethodLocalType
import net.solrarel.commondomain.usecase.FiatWithdrawalPaymentTypesUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.TransferType
import net.solrarel.data.model.remote.bankaccount.BankAccount
import app.files.ScreenContext
import app.common.lce.LceState
import app.error.UseCaseError

class SelectWithdrawalOptionViewModel(
    private val getSelectBankTransferModel: FiatWithdrawalPaymentTypesUseCase,
    private val getSelectAchAccountModel: AchBankAccounts,
    private val resourceProvider: ScreenContext,
) : BaseViewModel() {

    /**
     * Only a successful ACH fetch sets this. Until then it stays false, so onAddAccount posts the
     * initial-state instance.
     */
    private var canAddNewAccount: Boolean = false
    /**
     * The lateinit fields are assigned only in setPayload. Calling fetchAccounts, onAddAccount or
     * selectBankAccount before it throws UninitializedPropertyAccessException.
     */
    private lateinit var fromCurrencyCode: String
    private lateinit var toCurrencyCode: String
    private lateinit var selectedWithdrawalOptionId: String

    /**
     * Has no value until setPayload runs. Observers copy its data, so results that arrive before
     * then leave the data null.
     */
    private val _state: MutableLiveData<LceState<SelectWithdrawalOptionState>> = MutableLiveData()
    val state: LiveData<LceState<SelectWithdrawalOptionState>>
        get() = _state

    /**
     * Carries values of several unrelated types, including ShowAddBankTransfer,
     * WithdrawalOptionSelected and two state INSTANCE objects, so collectors must check the type.
     */
    private val _event: SingleLiveEvent<Any> = SingleLiveEvent()
    val event: LiveData<Any>
        get() = _event

    /**
     * Holds the raw accounts from the last successful fetch of either kind. onAccountItemClicked
     * searches it by id to post the full BankAccount.
     */
    private var bankAccounts: List<BankAccount> = listOf()
    private lateinit var paymentMethodLocalType: PaymentMethodLocalType

    override fun onCleared() {
        super.onCleared()
        getSelectBankTransferModel.dispose()
        getSelectAchAccountModel.dispose()
    }

    fun setPayload(payload: SelectWithdrawalOptionPayload) {

        // The observers later copy only bankAccounts, so every other value given here stays for
        // the life of the screen.
        val defaultState = SelectWithdrawalOptionState(
            null,
            payload.fromCurrencyCode,
            listOf(),
            Int.MAX_VALUE
        )

        paymentMethodLocalType = payload.paymentMethodLocalType
        fromCurrencyCode = payload.fromCurrencyCode
        toCurrencyCode = payload.toCurrencyCode
        selectedWithdrawalOptionId = payload.selectedWithdrawalOptionId

        // Uses value rather than postValue, so this must run on the main thread. Loading stays
        // false until a fetch starts.
        _state.value = LceState(
            isLoading = false,
            data = defaultState
        )
    }

    fun onAddAccount() {
        // CREDIT_CARD throws to the caller. Types not listed here post nothing.
        when (paymentMethodLocalType) {
            PaymentMethodLocalType.CREDIT_CARD -> {
                throw UnsupportedPaymentMethodException()
            }

            PaymentMethodLocalType.ACH -> {
                // Posts the loading-state instance if the last ACH fetch allowed new accounts,
                // otherwise the initial-state instance.
                if (canAddNewAccount) {
                    _event.postValue(SelectWithdrawalOptionLoadingState.INSTANCE)
                } else {
                    _event.postValue(SelectWithdrawalOptionInitialState.INSTANCE)
                }
            }

            PaymentMethodLocalType.BANK_TRANSFER -> {
                _event.postValue(
                    ShowAddBankTransfer(
                        fromCurrencyCode = fromCurrencyCode,
                        toCurrencyCode = toCurrencyCode
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Stores the chosen id first, so the refetched list marks that account as selected. It then
     * runs the bank-transfer use case with both currency codes.
     */
    fun selectBankAccount(bankAccount: BankAccount) {
        this.selectedWithdrawalOptionId = bankAccount.id
        getSelectBankTransferModel.subscribeSingle(
            SelectBankTransferObserver(),
            FiatWithdrawalPaymentTypesUseCase.FetchParams(
                fromCurrencyCode = fromCurrencyCode,
                toCurrencyCode = toCurrencyCode
            ),
            SchedulerTransformers.singleTransformer()
        )
    }

    inner class SelectBankTransferObserver :
        DisposableSingleObserver<FiatWithdrawalPaymentTypesUseCase.PaymentTypesResult>() {
        override fun onStart() {
            super.onStart()
            Timber.d("[app] selectBankAccount onStart")
            // Flips only isLoading; the current data is kept.
            _state.value = LceState(isLoading = true, data = _state.value?.data)
        }

        override fun onSuccess(response: FiatWithdrawalPaymentTypesUseCase.PaymentTypesResult) {
            // Flattens every group, including the groups skipped below, so a click can find any
            // returned account id.
            this@SelectWithdrawalOptionViewModel.bankAccounts = response.bankAccounts.values.flatten()
            Timber.d("[app] selectBankAccount onSuccess:$response")

            val adapterItems = arrayListOf<PaymentMethodAdapterItem>()
            val transferTypes = response.transferTypes
            val bankAccounts = response.bankAccounts
            // A group is shown only when it is non-empty and its key has a TransferType; its
            // header then comes before its accounts. Example: groups {A:[x,y], B:[z]} with only
            // type A known give header A, x, y.
            bankAccounts.forEach { banks ->
                if (banks.value.isNotEmpty()) {
                    if (transferTypes.containsKey(banks.key)) {
                        val transferType: TransferType = transferTypes[banks.key] ?: error("")
                        adapterItems.add(
                            PaymentMethodHeaderItem(transferType.transferTypeDisplay)
                        )
                        banks.value.forEach {
                            // The type name joined with a localized placeholder is handed to
                            // getDisplayBankName to build the subtitle.
                            val transferTypeText = transferType.transferTypeDisplay + " " + resourceProvider.getString(R.string.bank_name_placeholder)
                            // Masks the number, e.g. accountMask 1234 becomes "**** 1234". ACH
                            // items use three asterisks instead.
                            adapterItems.add(
                                PaymentMethodBankAccountItem(
                                    id = it.id,
                                    name = it.displayAccountName,
                                    subtitle = it.getDisplayBankName(transferTypeText),
                                    number = "**** ${it.accountMask}",
                                    isSelected = selectedWithdrawalOptionId == it.id,
                                    logo = null,
                                    type = it.accountType,
                                    canDelete = transferType.canDelete,
                                    transferTypeName = transferType.transferTypeDisplay
                                )
                            )
                        }
                    }
                }
            }

            // The copy keeps the fields set by setPayload. If the state has no data, the new
            // state's data is null.
            _state.value =
                LceState(isLoading = false, data = _state.value?.data?.copy(bankAccounts = adapterItems))
        }

        override fun onError(e: Throwable) {
            Timber.d("[app] selectBankAccount onError:$e")
            // The data is kept so a later success can rebuild the list. onRetry runs the fetch again.
            val error = UseCaseError(description = "", error = e, obj = Unit)
            _state.value = LceState(isLoading = false, data = _state.value?.data, error = error)
        }
    }

    /**
     * Handles loading and errors as the bank-transfer observer does, but puts one header over all
     * ACH accounts and also updates canAddNewAccount.
     */
    inner class SelectAchAccountObserver :
        DisposableSingleObserver<AchBankAccounts.Result>() {
        override fun onStart() {
            super.onStart()
            Timber.d("[app] selectBankAccount onStart")
            _state.value = LceState(isLoading = true, data = _state.value?.data)
        }

        override fun onSuccess(response: AchBankAccounts.Result) {
            this@SelectWithdrawalOptionViewModel.bankAccounts = response.achAccounts
            this@SelectWithdrawalOptionViewModel.canAddNewAccount = response.canAddNewAccount
            Timber.d("[app] selectBankAccount onSuccess:$response")

            val adapterItems = arrayListOf<PaymentMethodAdapterItem>()
            val header = PaymentMethodHeaderItem(resourceProvider.getString(R.string.payment_method_ach))

            // Here the bank name is the title and the account name is the subtitle. The logo is an
            // empty string, and removal is turned off for every item.
            val accounts = response.achAccounts.map {
                PaymentMethodAchBankAccountItem(
                    id = it.id,
                    name = it.getDisplayBankName(),
                    subtitle = it.displayAccountName,
                    number = "*** ${it.accountMask}",
                    logo = "",
                    isRemoveEnabled = false,
                    isSelected = selectedWithdrawalOptionId == it.id
                )
            }

            // The header is added only with at least one account, so no accounts gives an empty
            // list.
            if (accounts.isNotEmpty()) {
                adapterItems.add(header)
                adapterItems.addAll(accounts)
            }

            _state.value =
                LceState(isLoading = false, data = _state.value?.data?.copy(bankAccounts = adapterItems))
        }

        /**
         * Keeps the existing data alongside the error, so onRetry can refetch without losing the
         * list.
         */
        override fun onError(e: Throwable) {
            Timber.d("[app] selectBankAccount onError:$e")
            val error = UseCaseError(description = "", error = e, obj = Unit)
            _state.value = LceState(isLoading = false, data = _state.value?.data, error = error)
        }
    }

    /**
     * Picks the use case by payment type. Bank transfer sends both currencies, while ACH sends
     * only toCurrencyCode. Other types start no fetch and leave the state unchanged.
     */
    fun fetchAccounts() {
        when (paymentMethodLocalType) {
            PaymentMethodLocalType.BANK_TRANSFER -> {
                getSelectBankTransferModel.subscribeSingle(
                    SelectBankTransferObserver(),
                    FiatWithdrawalPaymentTypesUseCase.FetchParams(
                        fromCurrencyCode = fromCurrencyCode,
                        toCurrencyCode = toCurrencyCode
                    ),
                    SchedulerTransformers.singleTransformer()
                )
            }

            PaymentMethodLocalType.ACH -> {
                getSelectAchAccountModel.subscribeSingle(
                    SelectAchAccountObserver(),
                    AchBankAccounts.Params(currencyCode = toCurrencyCode),
                    SchedulerTransformers.singleTransformer()
                )
            }

            else -> {}
        }
    }

    /**
     * Updates selection only among items of the clicked item's class. Headers and items of the
     * other class are left unchanged. Example: [header, a, b] with b clicked gives a unselected
     * and b selected. selectedWithdrawalOptionId is not updated here, so a later fetch marks the
     * earlier id.
     */
    fun onAccountItemClicked(item: PaymentMethodAdapterItem) {
        val data = _state.value?.data
        // If the state has no data, this yields an empty list.
        val adapterItems = data?.bankAccounts?.map {
            when (it) {
                is PaymentMethodAchBankAccountItem -> {
                            if (item is PaymentMethodAchBankAccountItem) {
                                it.copy(isSelected = it.id == item.id)
                            } else {
                                it
                            }
                        }

                is PaymentMethodBankAccountItem -> {
                    if (item is PaymentMethodBankAccountItem) {
                        it.copy(isSelected = it.id == item.id)
                    } else {
                        it
                    }
                }

                else -> it
            }
        }.orEmpty()

        // Posts an event only when the id is found in bankAccounts. ACH events carry no transfer
        // type name, while bank-transfer events carry the item's name.
        if (item is PaymentMethodAchBankAccountItem) {
            bankAccounts.firstOrNull { it.id == item.id }?.let {
                _event.postValue(
                    WithdrawalOptionSelected(
                        bankAccount = it,
                        transferTypeDisplay = null
                    )
                )
            }
        } else if (item is PaymentMethodBankAccountItem) {
            bankAccounts.firstOrNull { it.id == item.id }?.let {
                _event.postValue(
                    WithdrawalOptionSelected(
                        bankAccount = it,
                        transferTypeDisplay = item.transferTypeName
                    )
                )
            }
        }

        // The copy keeps isLoading and error. If data is null it stays null, and the rebuilt list
        // is dropped.
        _state.value = _state.value?.copy(
            data = _state.value?.data?.copy(
                bankAccounts = adapterItems
            )
        )
    }

    /**
     * Repeats the fetch with the values that setPayload stored.
     */
    fun onRetry() {
        fetchAccounts()
    }
}
