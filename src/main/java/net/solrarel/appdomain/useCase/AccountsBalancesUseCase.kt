/*
 * Loads the account list and the balance of one account, priced in the selected counter currency,
 * and merges them into one AccountsBalances value. Both requests run through Single.zip, so the
 * result emits only once both succeed and fails with the first error from either. The counter
 * currency is read from its provider when loadAccountsBalances is called, not when the Single is
 * subscribed.
 */
package net.solrarel.appdomain.useCase

import app.providers.SelectedCounterCurrencyProvider
import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import logging.Timber2
import net.solrarel.data.model.remote.BalanceAccount
import net.solrarel.data.model.remote.account.response.Account
import net.solrarel.data.useCase.api.GetAccountsWithMain
import net.solrarel.data.useCase.api.GetBalanceAccount

class AccountsBalancesUseCase(
	private val getAccounts: GetAccountsWithMain,
	private val getBalancesForAccountId: GetBalanceAccount,
	private val selectedCounterCurrencyProvider: SelectedCounterCurrencyProvider
) : SingleUseCase<AccountsBalancesUseCase.AccountsParams, AccountsBalancesUseCase.AccountsBalances>() {

	/**
	 * A null argument or one that is not an AccountsParams makes the cast throw.
	 */
	override fun createSingle(params: AccountsParams): Single<AccountsBalances> =
		loadAccountsBalances(params)

	fun loadAccountsBalances(params: AccountsParams): Single<AccountsBalances> {
		val currencyCode = selectedCounterCurrencyProvider.currencyCode
		return Single.zip(
			getAccounts.getAccounts(GetAccountsWithMain.GetAccountsParams()),
			getBalancesForAccountId.fetchBalanceAccount(
				GetBalanceAccount.Params(
					counter = currencyCode,
					accountId = params.accountId
				)
			)
		) { accounts, balances ->
			AccountsBalancesCombiner.combine(accounts, balances)
		}
	}

	/**
	 * Keeps the accounts list as returned and takes only balanceAccount from the balance result,
	 * which may be null; the full balance result is logged first.
	 */
	private object AccountsBalancesCombiner {
		fun combine(
			accounts: List<Account>, balances: GetBalanceAccount.Result
		): AccountsBalances {
			Timber2.e("[app] walletTransfer balances:$balances")
			return AccountsBalances(
				accounts = accounts,
				balanceAccount = balances.balanceAccount
			)
		}
	}

	data class AccountsBalances(
		val accounts: List<Account>,
		val balanceAccount: BalanceAccount?,
	)

	data class AccountsParams(
		val accountId: String,
	)
}
