/*
 * Loads the account list and balances for the current user, but only when user info reports
 * VERIFIED. It first fetches user info. For a verified user it then zips the balance fetch with
 * the sub-account request and merges both in AccountsAndBalancesCombiner. Any other status yields
 * an empty AccountsAndBalances without calling either source. An error from any of the three calls
 * fails the returned Single.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import net.solrarel.data.AppRepository
import net.solrarel.data.model.local.AccountsAndBalances
import net.solrarel.data.model.remote.UserInfoVerificationStatus
import net.solrarel.data.model.remote.account.response.Account
import net.solrarel.data.model.remote.account.response.AccountType

class GetAccountsAndBalances(
    private val appRepository: AppRepository,
    private val getTotalBalances: FetchBalancesUseCase,
    private val getUserInfo: GetUserInfoUseCase
) : SingleUseCase<GetAccountsAndBalances.Params, AccountsAndBalances>() {

    override fun createSingle(params: Params): Single<AccountsAndBalances> {
        return getAccountsAndBalances(params)
    }

    /**
     * returns list of accounts with relation to current user and accounts balances
     */
    fun getAccountsAndBalances(params: Params): Single<AccountsAndBalances> {
        return getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())
            .flatMap {
                if (it.userInfoVerificationStatus == UserInfoVerificationStatus.VERIFIED) {
                    // zip emits only after both sources succeed and fails as soon as either fails,
                    // so partial data is never combined.
                    Single.zip(
                        getTotalBalances.doExecute(
                            FetchBalancesUseCase.FetchBalancesParams(
                                params.counter,
                                true
                            )
                        ),
                        appRepository.getSubAccounts(false),
                        AccountsAndBalancesCombiner
                    )
                } else {
                    // Unverified users get three empty lists rather than nulls, so consumers can
                    // iterate without checks.
                    Single.just(AccountsAndBalances(accounts = listOf(), totalBalances = listOf(), accountsBalances = listOf()))
                }
            }

    }

    /**
     * counter may be null and is forwarded unchanged into FetchBalancesParams.
     */
    data class Params(
        val counter: String?
    )

    object AccountsAndBalancesCombiner: BiFunction<FetchBalancesUseCase.FetchBalancesResult, List<Account>, AccountsAndBalances> {

        override fun apply(
            balancesResult: FetchBalancesUseCase.FetchBalancesResult,
            accounts: List<Account>
        ): AccountsAndBalances {
            return combine(balancesResult, accounts)
        }

        private fun combine(
            balancesResult: FetchBalancesUseCase.FetchBalancesResult,
            accounts: List<Account>
        ): AccountsAndBalances {
            val allAccounts = mutableListOf<Account>().apply {
                // A synthetic MAIN entry, built with AccountType.MAIN.value for both arguments, is
                // placed first. With two sub-accounts, for example, the result has three accounts
                // and MAIN at index 0.
                add(0, Account(AccountType.MAIN.value, AccountType.MAIN.value))
                addAll(accounts)
            }
            return AccountsAndBalances(
                accounts = allAccounts,
                totalBalances = balancesResult.balances.totalBalances,
                accountsBalances = balancesResult.balances.accountsBalances
            )
        }
    }

}
