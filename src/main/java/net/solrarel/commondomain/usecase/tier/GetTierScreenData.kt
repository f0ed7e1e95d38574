/*
 * Builds the data for a tier screen by running four requests together: currencies, user info,
 * bank-transfer tier limits and tier information. Once all four succeed, the combiner picks the
 * deposit and withdrawal limits for the user's tier flag and takes the remaining amount and
 * currency code of each. It then looks up the decimal count from the currency that matches the
 * deposit limit's currency. If any request fails, the zipped Single fails and no result is built.
 */
package net.solrarel.commondomain.usecase.tier

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function4
import java.math.BigDecimal
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.tier.TierTransactionType
import net.solrarel.data.model.remote.tier.TierTransferType
import net.solrarel.data.model.remote.tier.response.TierInformation
import net.solrarel.data.model.remote.tier.response.getLimitByType
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.GetUserInfoUseCase

class GetTierScreenData(
    private val getTierInformation: GetTierInformation,
    private val getTierLimits: GetTierLimits,
    private val getUserInfo: GetUserInfoUseCase,
    private val getCurrencies: FetchWithRefreshFlag
) : SingleUseCase<Unit, GetTierScreenData.Result>() {
    override fun createSingle(params: Unit): Single<Result> = execute(params)

    fun execute(params: Unit): Single<Result> {
        // zip subscribes to every source and waits for all four; the argument order fixes which
        // value arrives as t1 to t4 in the combiner. The limits request passes a null transaction
        // type, so one request serves both deposit and withdrawal.
        return Single.zip(
            getCurrencies.fetch(FetchWithRefreshFlag.FetchWithRefreshFlagParams()),
            getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params(true)),
            getTierLimits.execute(GetTierLimits.Params(null, TierTransferType.BANK)),
            getTierInformation.execute(Unit),
            TierScreenCombiner
        )
    }

    object TierScreenCombiner : Function4<List<Currency>, UserInfo, GetTierLimits.Result, GetTierInformation.Result, Result> {
        override fun apply(
            t1: List<Currency>,
            t2: UserInfo,
            t3: GetTierLimits.Result,
            t4: GetTierInformation.Result
        ): Result {
            return combine(t1, t2, t3, t4)
        }

        fun combine(
            currenciesResult: List<Currency>,
            userInfo: UserInfo,
            getTierLimits: GetTierLimits.Result,
            getTierInformation: GetTierInformation.Result
        ): Result {
            val tierLevelOne = userInfo.isTierLevelOne
            // Both lookups read the same limit list with the same tier flag and differ only in
            // transaction type.
            val depositLimit = getLimitByType(getTierLimits.data, tierLevelOne, TierTransactionType.DEPOSIT)
            val withdrawLimit = getLimitByType(getTierLimits.data, tierLevelOne, TierTransactionType.WITHDRAWAL)
            // Decimals are taken from the currency matching the deposit limit's currency
            val depositCurrency = currenciesResult.firstOrNull { it.code.equals(depositLimit?.currency, ignoreCase = true) }
            // A missing limit yields a zero amount and an empty currency code. Decimals fall back
            // to 0 when no currency matches: a deposit limit in "eur" matches a currency coded
            // "EUR" and takes its decimals, while no match gives 0.
            return Result(
                userInfo,
                getTierInformation.data,
                getTierInformation.disclaimer,
                depositLimit?.limitLeftToSpend() ?: BigDecimal.ZERO,
                withdrawLimit?.limitLeftToSpend() ?: BigDecimal.ZERO,
                depositLimit?.currency.orEmpty(),
                withdrawLimit?.currency.orEmpty(),
                depositCurrency?.decimals ?: 0
            )
        }
    }

    data class Result(
        val userInfo: UserInfo,
        val tierInformationItems: List<TierInformation>,
        val disclaimer: String,
        val depositLimit: BigDecimal,
        val withdrawLimit: BigDecimal,
        val depositCurrencyCode: String,
        val withdrawCurrencyCode: String,
        val decimals: Int,
    )
}
