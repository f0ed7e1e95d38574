/*
 * Loads account balances for the selected counter currency and turns them into list rows, exposed
 * as loading, content or error state. The state starts as loading, with the counter code and no
 * rows. loadAccounts reads that code from the current state and subscribes an observer to the use
 * case. The observer marks loading on start, then writes either the built rows or an error,
 * keeping the last data in both cases. The use case is disposed when the view model is cleared.
 */
package net.solrarel.app.account

import app.providers.AccountProvider
import app.providers.SelectedCounterCurrencyProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import app.error.UseCaseError
import app.common.lce.LceState
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import net.solrarel.app.R
import net.solrarel.appdomain.useCase.BalancesOverviewUseCase
import net.solrarel.appdomain.useCase.BalancesOverviewUseCase.BalancesOverviewParams
import net.solrarel.appdomain.useCase.BalancesOverviewUseCase.BalancesOverviewResult
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.account.response.Account
import net.solrarel.data.model.remote.account.response.AccountType
import app.files.ScreenContext

class AccountsViewModel(
    private val getAccountsModel: BalancesOverviewUseCase,
    private val selectedCounterCurrencyProvider: SelectedCounterCurrencyProvider,
    private val selectedAccountProvider: AccountProvider,
    private val resourceProvider: ScreenContext
) : BaseViewModel() {

    private val _state = MutableLiveData<LceState<AccountsState>>()
    val state: LiveData<LceState<AccountsState>>
        get() = _state

    init {
        val state = AccountsState(
            counterCode = selectedCounterCurrencyProvider.currencyCode,
            accountItems = emptyList()
        )
        _state.value = LceState(isLoading = true, data = state)
    }

    /**
     * Compares ids, ignoring case, against the provider's selected account.
     */
    private fun isSelectedAccount(account: Account): Boolean {
        return account.id.equals(selectedAccountProvider.selectedAccount, ignoreCase = true)
    }

    override fun onCleared() {
        super.onCleared()
        getAccountsModel.dispose()
    }

    fun loadAccounts() {
        // Does nothing if the state has no data, since the counter code is read from it.
        _state.value?.data?.let { state ->
            getAccountsModel.subscribeSingle(
                AccountsObserver(),
                BalancesOverviewParams(state.counterCode),
                SchedulerTransformers.defaultSchedulers()
            )
        }
    }

    fun refresh() {
        loadAccounts()
    }

    inner class AccountsObserver : DisposableSingleObserver<BalancesOverviewResult>() {

        override fun onStart() {
            super.onStart()
            // Keeps the existing rows in the state while the reload runs.
            _state.value = LceState(isLoading = true, data = _state.value?.data)
        }

        override fun onSuccess(result: BalancesOverviewResult) {
            handleAccounts(result)
        }

        private fun handleAccounts(result: BalancesOverviewResult) {
            val accountsList = mutableListOf<AccountItem>()

            // The main account's balance is expected to always be present
            val main = result.accountsBalances.firstOrNull { it.account == AccountType.MAIN.value }!!
            // The first account is paired with the main balance rather than matched by id, so
            // accounts must be non-empty and must list the main account first; an empty list
            // throws on accounts[0].
            accountsList.add(
                AccountDataItem(
                    isSelected = isSelectedAccount(result.accounts[0]),
                    account = result.accounts[0],
                    balances = main,
                    currencies = result.currencies
                )
            )

            // The sub-accounts header is added only when at least one account follows the first.
            if (result.accounts.size > 1) {
                accountsList.add(
                    DelimiterItem(
                        resourceProvider.getString(R.string.account_sub_accounts),
                        false
                    )
                )

                for (account in result.accounts.subList(1, result.accounts.size)) {
                    // A sub-account with no matching balance is left out; e.g. accounts [main, A,
                    // B] with balances for main and B give the rows main, header, B.
                    val balance = result.accountsBalances.firstOrNull { it.account == account.id }
                    if (balance != null) {
                        accountsList.add(
                            AccountDataItem(
                                isSelected = isSelectedAccount(account),
                                account = account,
                                balances = balance,
                                currencies = result.currencies
                            )
                        )
                    }
                }
            }

            // copy keeps the counter code and replaces only the rows.
            val newState = _state.value?.data?.copy(accountItems = accountsList)
            _state.value = LceState(isLoading = false, data = newState)
        }

        override fun onError(e: Throwable) {
            val error = UseCaseError("", e, Unit)
            // The error state keeps the last data so that a refresh can still read the counter code.
            _state.value = LceState(isLoading = false, data = _state.value?.data, error = error)
        }
    }
}
