/*
 * Builds a balances overview by first fetching the user's info and, only when the user is
 * verified, combining total and per-account balances with the account and currency lists.
 * loadBalancesOverview creates four source Singles up front but subscribes only to the user-info
 * one directly. The other three are handed to VerifiedBalancesMapper, which zips them after the
 * verification check. A failure in user info, or in any zipped source on the verified path, fails
 * the whole result.
 */
package net.solrarel.appdomain.useCase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import net.solrarel.data.model.remote.Balance
import net.solrarel.data.model.remote.BalanceAccount
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.UserInfoVerificationStatus
import net.solrarel.data.model.remote.account.response.Account
import net.solrarel.data.useCase.api.FetchBalancesUseCase
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.GetAccountsWithMain
import net.solrarel.data.useCase.api.GetUserInfoUseCase

/**
 * Entry point through SingleUseCase; createSingle only delegates to loadBalancesOverview.
 */
class BalancesOverviewUseCase internal constructor(
    private val getUserInfo: GetUserInfoUseCase,
    private val getTotalBalances: FetchBalancesUseCase,
    private val getAccounts: GetAccountsWithMain,
    private val getCurrencies: FetchWithRefreshFlag
) : SingleUseCase<BalancesOverviewUseCase.BalancesOverviewParams, BalancesOverviewUseCase.BalancesOverviewResult>() {

    override fun createSingle(params: BalancesOverviewParams): Single<BalancesOverviewResult> {
        return loadBalancesOverview(params)
    }

    fun loadBalancesOverview(params: BalancesOverviewParams): Single<BalancesOverviewResult> {
        val userInfoSingle = getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())
        val accountsSingle = getAccounts.getAccounts(GetAccountsWithMain.GetAccountsParams())
        val currenciesSingle = getCurrencies.fetch(FetchWithRefreshFlag.FetchWithRefreshFlagParams())
        // The optional counter from params is the only caller input, and it is passed through
        // unchanged to the balances fetch, null included.
        val balancesSingle = getTotalBalances.doExecute(
            FetchBalancesUseCase.FetchBalancesParams(params.counter)
        )
        // flatMap makes the balance, account and currency Singles depend on the user-info result,
        // so they are subscribed only after user info arrives and only on the verified branch.
        return userInfoSingle
            .flatMap(
                VerifiedBalancesMapper(
                    balancesSingle,
                    accountsSingle,
                    currenciesSingle
                )
            )
    }

    private class VerifiedBalancesMapper(
        private val balancesSingle: Single<FetchBalancesUseCase.FetchBalancesResult>,
        private val accountsSingle: Single<List<Account>>,
        private val currenciesSingle: Single<List<Currency>>
    ) : Function<UserInfo, SingleSource<BalancesOverviewResult>> {

        override fun apply(userInfo: UserInfo): SingleSource<BalancesOverviewResult> {
            return verifiedBalances(userInfo)
        }

        // Balances are only loaded for verified users; others get empty lists
        fun verifiedBalances(userInfo: UserInfo): SingleSource<BalancesOverviewResult> {
            // Every status other than VERIFIED takes this branch, returning four empty lists
            // without subscribing to the other three Singles.
            return if (userInfo.userInfoVerificationStatus != UserInfoVerificationStatus.VERIFIED) {
                Single.just(
                    BalancesOverviewResult(
                        emptyList(),
                        emptyList(),
                        emptyList(),
                        emptyList(),
                    )
                )
            } else {
                // zip emits once, after all three sources have succeeded; an error from any one of
                // them becomes the error of the result.
                Single.zip(
                    balancesSingle,
                    accountsSingle,
                    currenciesSingle,
                    BalancesCombiner
                )
            }
        }

        /**
         * Stateless singleton, so one instance serves every zip.
         */
        object BalancesCombiner : Function3<FetchBalancesUseCase.FetchBalancesResult,
                List<Account>,
                List<Currency>,
                BalancesOverviewResult> {
            override fun apply(
                t1: FetchBalancesUseCase.FetchBalancesResult,
                t2: List<Account>,
                t3: List<Currency>
            ): BalancesOverviewResult {
                return combine(t1, t2, t3)
            }

            fun combine(
                balancesResult: FetchBalancesUseCase.FetchBalancesResult,
                accounts: List<Account>,
                currencies: List<Currency>
            ): BalancesOverviewResult {
                // Argument order must match the result's constructor: accounts first, then the two
                // balance lists taken from the fetch result, then currencies.
                return BalancesOverviewResult(
                    accounts,
                    balancesResult.balances.totalBalances,
                    balancesResult.balances.accountsBalances,
                    currencies
                )
            }
        }
    }

    data class BalancesOverviewParams(val counter: String?)

    data class BalancesOverviewResult(
        val accounts: List<Account>,
        val totalBalances: List<Balance>,
        val accountsBalances: List<BalanceAccount>,
        val currencies: List<Currency>
    )
}
