package net.solrarel.appdomain.useCase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.model.local.enums.RatePromptAction
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.useCase.api.GetUserInfoUseCase

/**
 * Loads what the quick-buy overview needs besides the payload: the user info (terms link and
 * address) and whether the rate prompt is due after a first buy.
 */
class GetQuickBuyOverviewModel(
    private val getUserInfo: GetUserInfoUseCase,
    private val shouldShowRatePrompt: ShouldShowRatePrompt,
) : SingleUseCase<GetQuickBuyOverviewModel.Params, GetQuickBuyOverviewModel.Result>() {

    data class Params(val baseCurrencyCode: String)

    data class Result(
        val userInfo: UserInfo,
        val showRatePromptFirstBuy: Boolean,
    )

    override fun createSingle(params: Params): Single<Result> =
        getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params()).map { userInfo ->
            Result(
                userInfo = userInfo,
                showRatePromptFirstBuy = shouldShowRatePrompt.shouldShowRatePrompt(
                    ShouldShowRatePrompt.RatePromptParams(setOf(RatePromptAction.FIRST_BUY))
                ),
            )
        }
}
