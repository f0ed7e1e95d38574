/*
 * Fetches tier limits for a transaction type and transfer type and unwraps the response into a
 * plain list of limit entries. GetTierScreenData calls execute directly, with a null transaction
 * type and the BANK transfer type, and picks deposit and withdrawal entries out of that one list.
 */
package net.solrarel.commondomain.usecase.tier

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.tier.TierTransactionType
import net.solrarel.data.model.remote.tier.TierTransferType
import net.solrarel.data.model.remote.tier.response.LimitResponse
import net.solrarel.data.model.remote.tier.response.TierLimitWrapper

class GetTierLimits(
    private val appRepository: AppRepository
) : SingleUseCase<GetTierLimits.Params, GetTierLimits.Result>() {
    override fun createSingle(params: Params): Single<Result> = execute(params)

    fun execute(params: Params): Single<Result> {
        return appRepository
            .getTierLimits(params.transactionType, params.transferType)
            .map(TierLimitMapper)
    }

    object TierLimitMapper : Function<TierLimitWrapper, Result> {
        override fun apply(t: TierLimitWrapper): Result {
            return Result(t.data)
        }
    }

    /**
     * The transaction type is nullable and is forwarded to the repository as given; only the
     * transfer type is required.
     */
    data class Params(
        val transactionType: TierTransactionType?,
        val transferType: TierTransferType,
    )

    data class Result(
        val data: List<LimitResponse>,
    )
}
