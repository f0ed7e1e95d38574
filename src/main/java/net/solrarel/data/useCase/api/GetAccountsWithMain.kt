/*
 * Fetches user info first, and only for a VERIFIED user loads sub-accounts and puts a MAIN entry
 * before them. Any other status yields an empty list without calling getSubAccounts.
 * params.refresh goes straight to getSubAccounts, and errors from either call propagate through
 * flatMap.
 */
package net.solrarel.data.useCase.api

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.UserInfoVerificationStatus
import net.solrarel.data.model.remote.account.response.Account
import net.solrarel.data.model.remote.account.response.AccountType
import app.error.SingleUseCase

class GetAccountsWithMain(
    private val appRepository: AppRepository,
    private val getUserInfo: GetUserInfoUseCase,
) : SingleUseCase<Any, Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun createSingle(params: Any): Single<*> {
        return getAccounts(params as GetAccountsParams)
    }

    fun getAccounts(params: GetAccountsParams): Single<List<Account>> {
        return getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())
            .flatMap { user ->
                if (user.userInfoVerificationStatus == UserInfoVerificationStatus.VERIFIED) {
                    appRepository.getSubAccounts(params.refresh)
                        .map { subAccounts -> PrependMainAccount.prependMain(subAccounts) }
                } else {
                    Single.just(emptyList<Account>())
                }
            }
    }

    private object PrependMainAccount {
        /**
         * Builds a new list rather than changing the input: sub-accounts [A, B] give [MAIN, A, B],
         * and an empty input gives just [MAIN]. The MAIN entry uses AccountType.MAIN.value for
         * both constructor arguments.
         */
        fun prependMain(subAccounts: List<Account>): List<Account> {
            val accountsWithMain = mutableListOf<Account>()
            accountsWithMain.add(0, Account(AccountType.MAIN.value, AccountType.MAIN.value))
            accountsWithMain.addAll(subAccounts)
            return accountsWithMain
        }
    }

    data class GetAccountsParams(val refresh: Boolean = false) {
        override fun toString(): String {
            return "Params(refresh=$refresh)"
        }
    }
}
