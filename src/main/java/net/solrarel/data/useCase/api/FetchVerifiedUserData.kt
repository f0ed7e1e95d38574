/*
 * Loads sub-accounts only for a verified user. It first fetches user info through
 * GetUserInfoUseCase with default Params, then calls getSubAccounts(false) when the status is
 * VERIFIED and otherwise emits an empty list.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.UserInfoVerificationStatus
import net.solrarel.data.model.remote.account.response.Account

class FetchVerifiedUserData(
    private val appRepository: AppRepository,
    private val getUserInfo: GetUserInfoUseCase
) : SingleUseCase<Unit, Any>() {

    override fun createSingle(params: Unit): Single<List<Account>> = fetchIfVerified(params)

    fun fetchIfVerified(params: Unit): Single<List<Account>> =
        getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())
            .flatMap { userInfo ->
                if (userInfo.userInfoVerificationStatus ==
                    UserInfoVerificationStatus.VERIFIED
                ) {
                    // Any status other than VERIFIED gives an empty list rather than an error.
                    appRepository.getSubAccounts(false)
                } else Single.just(emptyList<Account>())
            }
}
