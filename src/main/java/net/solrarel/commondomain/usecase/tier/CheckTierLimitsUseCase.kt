/*
 * Decides whether a tier-limited operation may go ahead by running the limit verification and a
 * currency fetch together and merging the two into one Result. Single.zip subscribes to both and
 * emits only once both have produced a value; if either fails, the combined Single fails. The
 * first verification entry supplies allowed and limit, and the currency matching that limit
 * supplies decimals.
 */
package net.solrarel.commondomain.usecase.tier

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.tier.request.TierLimitsVerifyBody
import net.solrarel.data.model.remote.tier.response.Limit
import net.solrarel.data.useCase.api.FetchWithRefreshFlag

class CheckTierLimitsUseCase(
    private val verifyTierLimits: VerifyTierLimitsUseCase,
    private val getCurrencies: FetchWithRefreshFlag,
) : SingleUseCase<CheckTierLimitsUseCase.Params, CheckTierLimitsUseCase.Result>() {

    data class Params(val body: TierLimitsVerifyBody)

    data class Result(
        val allowed: Boolean,
        val limit: Limit?,
        val decimals: Int
    )

    override fun createSingle(params: Params): Single<Result> =
        Single.zip(
            getCurrencies.fetch(
                FetchWithRefreshFlag.FetchWithRefreshFlagParams()
            ),
            verifyTierLimits.createSingle(
                VerifyTierLimitsUseCase.Params(body = params.body)
            ),
        ) { currenciesResult: List<Currency>, verifyTierLimitsResult: VerifyTierLimitsUseCase.Result ->
            val response =
                verifyTierLimitsResult.data.firstOrNull()

            if (response != null) {
                // The currency code is compared ignoring case, so "usd" matches "USD"; when no
                // currency matches, decimals falls back to 0.
                val decimals = currenciesResult.firstOrNull {
                    it.code.equals(response.limit.currency, ignoreCase = true)
                }?.decimals ?: 0

                Result(
                    allowed = response.allowed,
                    limit = response.limit,
                    decimals = decimals
                )
            } else {
                // An empty verification list is read as allowed with no limit and 0 decimals.
                Result(
                    allowed = true,
                    limit = null,
                    decimals = 0
                )
            }
        }
}
