/*
 * Builds the account overview by fetching user info, redeem bonus balances, referrals and filtered
 * counter currencies, then merging them into one Result. Single.zip waits for all four sources and
 * calls ResultCombiner once each has emitted its value.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function4
import net.solrarel.commondomain.usecase.GetAvailableCurrencies.AvailableCurrencies
import net.solrarel.commondomain.usecase.GetAvailableCurrencies.CurrencyFilterParams
import net.solrarel.commondomain.usecase.GetRedeemBonusBalance.Result as RedeemBonusBalanceAndCurrency
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.referral.Referral
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import net.solrarel.data.useCase.api.GetUserInfoUseCase.Params as GetUserInfoParams
import net.solrarel.data.useCase.api.ReferralsUseCase
import net.solrarel.data.useCase.api.ReferralsUseCase.ReferralsResult

class AccountOverviewUseCase(
    private val getUserInfo: GetUserInfoUseCase,
    private val getRedeemBonusBalanceModel: GetRedeemBonusBalance,
    private val getReferrals: ReferralsUseCase,
    private val getAvailableCounterCurrencies: GetAvailableCurrencies
) : SingleUseCase<AccountOverviewUseCase.Params, AccountOverviewUseCase.Result>() {
    /**
     * The flag only reaches the currency filter, deciding which counter currencies come back.
     */
    data class Params(val showBtcCurrencySwitch: Boolean)

    /**
     * Referral may be null because it is passed on unchanged from the referrals result.
     */
    data class Result(
        val userInfo: UserInfo,
        val redeemBonusBalances: RedeemBonusBalanceAndCurrency,
        val availableCurrencyCodes: List<String>,
        val referral: Referral?
    )

    /**
     * The argument order must match Function4's type order. If any source fails, zip emits that
     * error instead of a Result.
     */
    override fun createSingle(params: Params): Single<Result> =
        Single.zip(
            getUserInfo.fetchUserInfo(GetUserInfoParams()),
            getRedeemBonusBalanceModel.load(Unit),
            getReferrals.fetchReferrals(Unit),
            getAvailableCounterCurrencies.createSingle(
                CurrencyFilterParams(showBtcCurrencySwitch = params.showBtcCurrencySwitch)
            ),
            ResultCombiner
        )

    // Merges the four loaded sources into a single Result.
    private object ResultCombiner : Function4<UserInfo, RedeemBonusBalanceAndCurrency, ReferralsResult, AvailableCurrencies, Result> {
        /**
         * RxJava calls apply, which forwards to invoke so the same merge can also be called
         * directly.
         */
        override fun apply(
            t1: UserInfo,
            t2: RedeemBonusBalanceAndCurrency,
            t3: ReferralsResult,
            t4: AvailableCurrencies
        ): Result = invoke(t1, t2, t3, t4)

        operator fun invoke(
            userInfo: UserInfo,
            redeemBonusBalances: RedeemBonusBalanceAndCurrency,
            referralResult: ReferralsResult,
            getAvailableCurrencies: AvailableCurrencies
        ): Result {
            // Only currency codes are kept. For example, two entries with codes "USD" and "EUR"
            // become the list ["USD", "EUR"], in source order.
            return Result(
                userInfo,
                redeemBonusBalances,
                getAvailableCurrencies.availableCurrencies.map { it.code }.toList(),
                referralResult.referral
            )
        }
    }
}
