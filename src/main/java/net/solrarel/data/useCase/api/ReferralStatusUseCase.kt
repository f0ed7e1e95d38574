/*
 * Fetches the referral status from the repository and wraps it unchanged in a Result.
 */
package net.solrarel.data.useCase.api

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import app.error.SingleUseCase

class ReferralStatusUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase<Any, Any>() {
    /**
     * Only Unit is accepted; any other argument throws ClassCastException.
     */
    override fun createSingle(params: Any): Single<Result> {
        return fetchReferralStatus(params as Unit)
    }

    fun fetchReferralStatus(params: Unit): Single<Result> {
        // No error handling is added, so a failure from getReferralStatus reaches the subscriber
        // unchanged.
        return appRepository.getReferralStatus()
            .map(ReferralStatusMapper)
    }

    private object ReferralStatusMapper : Function<net.solrarel.data.model.remote.ReferralStatus, Result> {
        override fun apply(
            referralStatus: net.solrarel.data.model.remote.ReferralStatus,
        ): Result {
            return Result(
                referralStatus,
            )
        }
    }

    data class Result(
        val data: net.solrarel.data.model.remote.ReferralStatus,
    )
}
