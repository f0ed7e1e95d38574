/*
 * Builds staking display data for one currency by fetching the user profile and the earn options
 * at the same time and combining them. The earn options are requested with the upper-cased
 * currency code. The matching staking option supplies the APY, and the user's flags decide whether
 * the auto-staking disclaimer may show. createSingle and createStakingInfo return the same Single.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.earn.EarnType
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import net.solrarel.data.useCase.api.staking.GetEarnOptionsUseCase
import net.solrarel.data.useCase.api.staking.GetEarnOptionsUseCase.EarnOptionsParams
import net.solrarel.data.useCase.api.staking.GetEarnOptionsUseCase.EarnOptionsResult

class GetAssetStakingInfo(
    private val getUserInfo: GetUserInfoUseCase,
    private val getEarnOptions: GetEarnOptionsUseCase,
) : SingleUseCase<GetAssetStakingInfo.StakingInfoParams, GetAssetStakingInfo.StakingInfo>() {

    public override fun createSingle(params: StakingInfoParams): Single<StakingInfo> = createStakingInfo(params)

    fun createStakingInfo(params: StakingInfoParams): Single<StakingInfo> {
        // Single.zip emits only after both sources succeed, and an error from either one fails the
        // combined Single.
        return Single.zip(
            getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params()),
            getEarnOptions.fetchEarnOptions(EarnOptionsParams(params.currencyCode.toUpperEnglish())),
            BiFunction { userInfoResult: UserInfo, earnOptionsResult: EarnOptionsResult ->
                val stakingOption = earnOptionsResult.earnOptions.options
                    .find { it.currency.equals(params.currencyCode, ignoreCase = true) && it.type == EarnType.STAKING }
                val isAutoStakeable = stakingOption?.isAutoStakeable() ?: false
                // All six conditions must hold. For example, a verified, earn-enabled, unmanaged
                // user with 2FA who is above tier one still gets false if the asset is not
                // auto-stakeable.
                val isAutoStakingDisclaimerShown = userInfoResult.isEarnEnabled &&
                    isAutoStakeable &&
                    userInfoResult.isVerified &&
                    !userInfoResult.isManagedUser &&
                    !userInfoResult.isTierLevelOne &&
                    userInfoResult.has2Fa

                return@BiFunction StakingInfo(
                    isAssetAutoStakingDisclaimerVisible = isAutoStakingDisclaimerShown,
                    assetStakingApy = stakingOption?.annualYieldInPercent
                )
            })
    }

    data class StakingInfoParams(
        val currencyCode: String,
    )

    data class StakingInfo(
        val isAssetAutoStakingDisclaimerVisible: Boolean,
        val assetStakingApy: String?,
    )
}
