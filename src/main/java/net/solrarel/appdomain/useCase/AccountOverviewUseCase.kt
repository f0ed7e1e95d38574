/*
 * Gathers the data for an account overview by running four fetches at once and merging them into
 * one AccountOverviewResult. createSingle hands off to load, which uses Single.zip, so a result is
 * emitted only after user info, sub-accounts, feature statuses and the selected trading pair have
 * all succeeded. An error from any one of them fails the whole Single. The selected account id is
 * not fetched but read from the shared AccountProvider.
 */
package net.solrarel.appdomain.useCase

import app.providers.AccountProvider
import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function4
import net.solrarel.commondomain.usecase.SelectTradingPairUseCase
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.account.response.Account
import net.solrarel.data.model.remote.featurestatus.FeatureStatus
import net.solrarel.data.useCase.api.FetchVerifiedUserData
import net.solrarel.data.useCase.api.GetFeatureStatuses
import net.solrarel.data.useCase.api.GetUserInfoUseCase

class AccountOverviewUseCase(
    private val getSubAccounts: FetchVerifiedUserData,
    private val getFeatureStatus: GetFeatureStatuses,
    private val getSelectedTradingPair: SelectTradingPairUseCase,
    private val accountProvider: AccountProvider,
    private val getUserInfo: GetUserInfoUseCase
) : SingleUseCase<Unit, AccountOverviewUseCase.AccountOverviewResult>() {

    data class AccountOverviewResult(
        val userInfo: UserInfo,
        val subAccounts: List<Account>,
        val statuses: List<FeatureStatus>?,
        val selectedTradingPair: TradingPair,
        val selectedAccountId: String
    )

    override fun createSingle(params: Unit): Single<AccountOverviewResult> {
        return load(params)
    }

    fun load(params: Unit): Single<AccountOverviewResult> {
        // The combiner runs only once all four sources have emitted, so
        // accountProvider.selectedAccount is read at that moment and not at subscription; a
        // selection made while the fetches are still running is the one reported.
        return Single.zip(
            getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params()),
            getSubAccounts.fetchIfVerified(Unit),
            getFeatureStatus.fetchFeatureStatuses(
                GetFeatureStatuses.GetFeatureStatusesParams()
            ),
            getSelectedTradingPair.selectTradingPair(
                SelectTradingPairUseCase.SelectTradingPairParams()
            ),
            Function4 { userInfo: UserInfo,
                        subAccounts: List<Account>,
                        featureStatus: GetFeatureStatuses.GetFeatureStatusesResult,
                        selectedTradingPairResult: SelectTradingPairUseCase.SelectTradingPairResult ->
                AccountOverviewResult(
                    userInfo,
                    subAccounts,
                    featureStatus.statuses,
                    selectedTradingPairResult.selectedTradingPair,
                    accountProvider.selectedAccount
                )
            }
        )
    }
}
