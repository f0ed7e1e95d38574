/*
 * Requests the tier-two upgrade through the repository and reduces the HTTP response to whether
 * its status was successful.
 */
package net.solrarel.commondomain.usecase.tier

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import retrofit2.Response

class TierStatusUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase<Unit, TierStatusUseCase.Result>() {

    data class Result(
        val isSuccess: Boolean,
    )

    override fun createSingle(params: Unit): Single<Result> =
        appRepository.upgradeTierTwo().map(ResultMapper)

    /**
     * A non-2xx status still emits a Result with isSuccess false rather than an error, while a
     * failed upgradeTierTwo Single skips the mapper and reaches the subscriber as an error.
     */
    object ResultMapper : Function<Response<*>, Result> {
        fun Response<*>.toResult(): Result = Result(
            isSuccess = isSuccessful
        )

        override fun apply(response: Response<*>): Result = response.toResult()
    }
}
