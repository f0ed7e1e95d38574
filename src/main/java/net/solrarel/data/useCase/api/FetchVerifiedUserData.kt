package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.UserInfoVerificationStatus

class FetchVerifiedUserData(
    private val appRepository: AppRepository,
    private val getUserInfo: GetUserInfoUseCase
) : SingleUseCase<Unit, Any>() {

    /**
     * Accounts are requested only for VERIFIED users. Any other status yields an empty list
     * without calling getAccounts.
     */
    override fun createSingle(params: Unit): Single<Any> =
        getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())
            .flatMap { userInfo ->
                if (userInfo.userInfoVerificationStatus ==
                    UserInfoVerificationStatus.VERIFIED
                ) {
                    appRepository.getAccounts()
                } else Single.just(emptyList<Any>())
            }
}
