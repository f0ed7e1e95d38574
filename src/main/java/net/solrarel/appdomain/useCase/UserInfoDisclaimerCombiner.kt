/*
 * Pairs a user's info with an asset's auto-staking disclaimer flag, as the zip function called by
 * UserInfoWithDisclaimer.
 */
package net.solrarel.appdomain.useCase

import io.reactivex.rxjava3.functions.BiFunction
import net.solrarel.commondomain.usecase.GetAssetStakingInfo
import net.solrarel.data.model.remote.UserInfo

internal object UserInfoDisclaimerCombiner : BiFunction<
    UserInfo,
    GetAssetStakingInfo.StakingInfo,
    UserInfoWithDisclaimer.Result
    > {

    override fun apply(
        userInfoResult: UserInfo,
        autoStakingDisclaimerInfoResult: GetAssetStakingInfo.StakingInfo
    ): UserInfoWithDisclaimer.Result =
        combine(userInfoResult, autoStakingDisclaimerInfoResult)

    // The UserInfo is passed through unchanged, and only the visibility flag is taken from the
    // staking info.
    private fun combine(
        userInfoResult: UserInfo,
        autoStakingDisclaimerInfoResult: GetAssetStakingInfo.StakingInfo
    ) = UserInfoWithDisclaimer.Result(
        userInfo = userInfoResult,
        isAssetAutoStakingDisclaimerVisible = autoStakingDisclaimerInfoResult.isAssetAutoStakingDisclaimerVisible
    )
}
