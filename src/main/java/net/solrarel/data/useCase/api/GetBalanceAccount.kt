/*
 * Loads account balances from the repository and picks the balance of the requested account,
 * treating the total balances as one more selectable entry. If the requested account is absent, it
 * switches the shared selected account to the main account and reloads the accounts before
 * answering with the main account's balance. Otherwise it answers at once with the match.
 */
package net.solrarel.data.useCase.api

import app.providers.AccountProvider
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.BalanceAccount
import net.solrarel.data.model.remote.account.response.AccountType
import timber.log.Timber
import app.error.SingleUseCase

class GetBalanceAccount (
    private val appRepository: AppRepository,
    private val getAccounts: GetAccountsWithMain,
    private val accountProvider: AccountProvider
) : SingleUseCase<GetBalanceAccount.Params, Any>() {

    override fun createSingle(params: Params) =
        fetchBalanceAccount(params)

    fun fetchBalanceAccount(params: Params): Single<Result> =
        appRepository.getBalances2(
            balancesUrl = params.counter,
            withTotalBalances = params.groupCurrencies,
            forceRefresh = params.forceRefreshBalances)
            .flatMap {
                Timber.e("[app] balance onSuccess params " + params)
                // The total entry is appended to a mutable copy, so the list returned by the
                // repository is left as it was.
                val accountsBalances = it.accountsBalances.toMutableList()
                accountsBalances.add(
                    BalanceAccount(AccountType.TOTAL.value, it.totalBalances))
                // Matching ignores letter case, so an accountId that differs from an entry's
                // account only in case still finds it.
                val balanceAccount = findAccount(params.accountId, accountsBalances)
                if (balanceAccount == null) {
                    // Requested account is missing: switch to the main account and reload the accounts
                    val mainAccount = findAccount(AccountType.MAIN.value, accountsBalances)
                    // This side effect runs inside flatMap, so it happens only after the balances
                    // arrive and only when the requested account is missing.
                    accountProvider.selectedAccount = AccountType.MAIN.value
                    // The reloaded accounts are discarded and only the reload's success matters.
                    // mainAccount is asserted non-null, so the Single fails with a
                    // NullPointerException if no main entry exists.
                    getAccounts.getAccounts(GetAccountsWithMain.GetAccountsParams(true))
                        .map { Result(mainAccount!!) }
                } else {
                    // The result is wrapped in a Single so both branches of flatMap return the
                    // same type.
                    Single.fromCallable {
                        Result(balanceAccount)
                    }
                }
            }

    private fun findAccount(accountId: String?, accounts: List<BalanceAccount>): BalanceAccount? {
        return accounts.findMatchingAccount(accountId)
    }

    private fun List<BalanceAccount>.findMatchingAccount(accountName: String?) =
        firstOrNull { it.account.equals(accountName, ignoreCase = true) }

    data class Params (
        val counter: String? = null,
        val accountId: String,
        val groupCurrencies: Boolean = false,
        val forceRefreshBalances: Boolean = false
    )

    data class Result (val balanceAccount: BalanceAccount)
}
