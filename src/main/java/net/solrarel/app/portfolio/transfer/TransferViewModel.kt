/*
 * Drives a screen that moves funds in one currency between accounts. startTransfer must be called
 * first, because it seeds _state, and fetchAccounts, submitTransfer and postTransferEvent do
 * nothing while _state has no data. Balance loads run through AccountsObserver, which copies
 * results into the state. Transfer requests run through WithdrawObserver, which updates transfer
 * and emits one-shot events on _event. onCleared disposes both use cases, ending any subscriptions
 * still in flight.
 */
package net.solrarel.app.portfolio.transfer

import net.solrarel.app.settings.changepassword.FundSelectionScreen
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.SingleLiveEvent
import app.common.lce.LceState
import app.common.lce.Lcee as LceeState
import app.error.UseCaseError
import app.files.ScreenContext
import net.solrarel.app.base.BaseViewModel
import com.google.gson.Gson
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.app.widgets.dropdown.DropdownItem
import net.solrarel.appdomain.useCase.AccountsBalancesUseCase
import net.solrarel.appdomain.useCase.AccountsBalancesUseCase.AccountsBalances
import net.solrarel.appdomain.useCase.AccountsBalancesUseCase.AccountsParams
import net.solrarel.appdomain.useCase.ShouldShowRatePrompt
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.ErrorMsg
import net.solrarel.data.model.remote.account.response.AccountType
import net.solrarel.data.useCase.api.AccountTransferUseCase
import net.solrarel.data.useCase.api.AccountTransferUseCase.TransferParams
import retrofit2.Response
import java.math.BigDecimal

class TransferViewModel(
    private val getWalletTransferModel: AccountsBalancesUseCase,
    private val createTransfer: AccountTransferUseCase,
    private val resourceProvider: ScreenContext,
    private val presentRateDialogUseCase: ShouldShowRatePrompt,
) : BaseViewModel() {
    private val _state = MutableLiveData<LceState<TransferState>>()
    private val _event = SingleLiveEvent<Any>()

    val transfer: MutableLiveData<LceeState> = MutableLiveData()

    fun isMainAccount(item: DropdownItem): Boolean {
        // The id is compared with the MAIN value ignoring case; items whose data is not an
        // AccountItem always return false.
        if (item.data is WalletTransferFragment.AccountItem) return (item.data as WalletTransferFragment.AccountItem).account.id.equals(AccountType.MAIN.value, true)
        return false
    }

    override fun onCleared() {
        super.onCleared()
        getWalletTransferModel.dispose()
        createTransfer.dispose()
    }

    fun submitTransfer(
        amount: BigDecimal,
        fromAccountId: String,
        toAccountId: String,
    ) {
        // The currency code comes from the state seeded by startTransfer, not from the caller.
        val state = _state.value?.data
        state?.let {
            val transferParams = TransferParams(
                amount,
                it.currency.code,
                fromAccountId,
                toAccountId
            )
            createTransfer.subscribeSingle(
                WithdrawObserver(),
                transferParams,
                SchedulerTransformers.singleTransformer()
            )
        }
    }

    fun observeEvent(): LiveData<Any> {
        return _event
    }

    fun observeState(): LiveData<LceState<TransferState>> {
        return _state
    }

    fun startTransfer(currency: Currency) {
        // The state starts as loading with no accounts, MAIN as the selected id and no balance,
        // until a fetch fills them in.
        _state.value = LceState(
            isLoading = true,
            data = TransferState(
                loadAccounts = false,
                accounts = emptyList(),
                selectedAccountId = AccountType.MAIN.value,
                currency = currency,
                balanceAccount = null
            )
        )
    }

    fun postTransferEvent(amount: BigDecimal) {
        val state = _state.value?.data
        // Nothing is sent until a balance account has loaded; postValue lets this be called from
        // any thread.
        if (state != null && state.balanceAccount != null) {
            _event.postValue(
                WalletTransferAmountChangedEvent(
                    amount, state.currency, state.balanceAccount
                )
            )
        }
    }

    fun fetchAccounts() {
        val state = _state.value?.data
        // This reloads the account stored in selectedAccountId, which is MAIN unless changed.
        // changeAccount is false, so no WalletTransferChangeAccount event follows.
        state?.let { transferState ->
            getWalletTransferModel.subscribeSingle(
                AccountsObserver(loadAccounts = true, changeAccount = false),
                AccountsParams(
                    transferState.selectedAccountId
                ),
                SchedulerTransformers.singleTransformer()
            )
        }
    }

    fun refreshAccount(accountId: String) {
        Timber2.e("[app] walletTransfer onRefresh:$accountId")
        // Empty ids are ignored. With changeAccount true, a successful load also emits
        // WalletTransferChangeAccount.
        if (accountId.isNotEmpty()) {
            getWalletTransferModel.subscribeSingle(
                AccountsObserver(loadAccounts = false, changeAccount = true),
                AccountsParams(
                    accountId
                ),
                SchedulerTransformers.singleTransformer()
            )
        }
    }

    fun refresh() {
        fetchAccounts()
    }

    inner class AccountsObserver(
        private val loadAccounts: Boolean,
        private val changeAccount: Boolean,
    ) : DisposableSingleObserver<AccountsBalances>() {
        override fun onStart() {
            Timber2.e("[app] walletTransfer onStart")
            // This runs at subscription, sets loading, keeps the earlier data and updates only
            // loadAccounts; if nothing was seeded, data stays null.
            _state.value =
                LceState(isLoading = true, data = _state.value?.data?.copy(loadAccounts = loadAccounts))
        }

        override fun onSuccess(t: AccountsBalances) {
            Timber2.e("[app] walletTransfer onSuccess response:$t")
            // Only accounts, balanceAccount and loadAccounts are replaced; currency and
            // selectedAccountId carry over from the earlier state.
            _state.value = LceState(
                isLoading = false, data = _state.value?.data?.copy(
                    loadAccounts = loadAccounts,
                    accounts = t.accounts,
                    balanceAccount = t.balanceAccount
                )
            )
            // The event uses the currency from the state written just above, and it is only sent
            // for refreshAccount calls that returned a balance.
            if (changeAccount && t.balanceAccount != null) {
                _state.value?.data?.let {
                    _event.value = WalletTransferChangeAccount(
                        it.currency,
                        t.balanceAccount!!
                    )
                }
            }
        }

        override fun onError(e: Throwable) {
            Timber2.d(e, "[app] walletTransfer onError")
            // The error state keeps the last data, so a refresh or a transfer can still read it.
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data,
                error = UseCaseError("", e, Unit)
            )
        }
    }

    inner class WithdrawObserver : DisposableSingleObserver<Response<Any>>() {
        override fun onStart() {
            Timber2.e("[app] wallet onStart")
            // Each submission first resets transfer to a default LceeState.
            transfer.value = LceeState()
        }

        override fun onSuccess(response: Response<Any>) {
            // The error body is parsed first; an empty or unparseable body gives a null msg
            // instead of throwing.
            val msg: ErrorMsg? = runCatching {
                Gson().fromJson(response.errorBody()?.string(), ErrorMsg::class.java)
            }.getOrNull()
            // Retrofit sends non-2xx responses here too, so isSuccessful decides between success
            // and a server-side failure.
            if (response.isSuccessful) {
                // The success event carries the account list already in state, not new data from
                // the response.
                _state.value?.data?.let {
                    transfer.value = LceeState(false, response, null, null)
                    _event.value =
                        WalletTransferSuccessfulEvent(it.accounts)
                }
            } else {
                // The server's message is preferred, and the generic text is shown only when none
                // was parsed.
                _event.value = FundSelectionScreen(
                    msg?.message ?: resourceProvider.getString(R.string.oops_something_went_wrong)
                )
                transfer.value = LceeState(false, null, msg, null)
            }
            Timber2.e("[app] wallet withdrawal onSuccess:$response")
            Timber2.e("[app] wallet withdrawal onSuccess errorBody:${response.errorBody()?.string()}")
        }

        override fun onError(e: Throwable) {
            // Network and other exceptions always get the generic message, and the throwable is
            // kept in transfer's error slot.
            _event.value = FundSelectionScreen(
                resourceProvider.getString(R.string.oops_something_went_wrong)
            )
            transfer.value = LceeState(false, null, null, UseCaseError("", e, Unit))
            Timber2.e("[app] wallet onError lce:${transfer.value}")
        }
    }
}
