/*
 * Sends the tier limit verification body through the repository and unwraps the response wrapper
 * into a Result that holds its list of limit checks. CheckTierLimitsUseCase calls createSingle
 * directly and reads only the first entry of that list, so the order of the list matters there.
 */
package net.solrarel.commondomain.usecase.tier

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.tier.request.TierLimitsVerifyBody
import net.solrarel.data.model.remote.tier.response.LimitVerifyResponse
import net.solrarel.data.model.remote.tier.response.TierLimitVerifyWrapper

class VerifyTierLimitsUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase<VerifyTierLimitsUseCase.Params, VerifyTierLimitsUseCase.Result>() {

    data class Params(
        val body: TierLimitsVerifyBody,
    )

    data class Result(
        val data: List<LimitVerifyResponse>,
    )

    override fun createSingle(params: Params): Single<Result> =
        appRepository.verifyTierLimits(params.body).map(VerifyResultMapper)

    /**
     * The mapper is a stateless object shared by every call; it passes the wrapper's data list
     * through without filtering or sorting it.
     */
    object VerifyResultMapper : Function<TierLimitVerifyWrapper, Result> {

        fun TierLimitVerifyWrapper.toResult(): Result = Result(
            data = data
        )

        override fun apply(response: TierLimitVerifyWrapper): Result = response.toResult()
    }
}
