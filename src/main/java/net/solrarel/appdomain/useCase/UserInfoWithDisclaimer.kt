/*
 * Loads the current user's info and the staking info for one asset at the same time, then merges
 * them through UserInfoDisclaimerCombiner. zip emits once, after both requests succeed, and fails
 * if either fails.
 */
package net.solrarel.appdomain.useCase

import io.reactivex.rxjava3.core.Single
import app.error.SingleUseCase
import net.solrarel.commondomain.usecase.GetAssetStakingInfo
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.extensions.toLowerEnglish
import net.solrarel.data.useCase.api.GetUserInfoUseCase

class UserInfoWithDisclaimer constructor(
    private val getUserInfo: GetUserInfoUseCase,
    private val getAutoStakingDisclaimerInfo: GetAssetStakingInfo,
) : SingleUseCase<UserInfoWithDisclaimer.Params, UserInfoWithDisclaimer.Result>() {

    override fun createSingle(params: Params): Single<Result> =
        getUserInfoWithDisclaimer(params)

    fun getUserInfoWithDisclaimer(params: Params): Single<Result> {
        // The user info request takes default Params, so only the staking lookup depends on the
        // caller's input.
        val userInfoResult = getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())
        // The base code is passed through toLowerEnglish before the staking lookup, so callers may
        // pass it in any letter case.
        val autoStakingDisclaimerInfoResult = getAutoStakingDisclaimerInfo.createStakingInfo(
            GetAssetStakingInfo.StakingInfoParams(params.baseCode.toLowerEnglish())
        )
        return Single.zip(userInfoResult, autoStakingDisclaimerInfoResult, UserInfoDisclaimerCombiner)
    }

    data class Params(
        val baseCode: String
    )

    /**
     * Holds the user info and whether the asset's auto-staking disclaimer should be shown.
     */
    data class Result(
        val userInfo: UserInfo,
        val isAssetAutoStakingDisclaimerVisible: Boolean,
    )
}
