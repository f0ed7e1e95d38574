/*
 * Asks the repository to resend a withdrawal email for the given withdrawal id and reduces the
 * HTTP response to a success flag. createSingle casts its argument to Params and delegates to
 * resendEmail.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.withdrawal.request.WithdrawalResendEmailBody
import retrofit2.Response

data class CreateWithdrawalResendEmail(
    private val appRepository: AppRepository,
) : SingleUseCase<Any?, Any>() {

    fun resendEmail(params: Params): Single<Result> =
		appRepository.resendWithdrawalEmail(params.withdrawalId, params.body)
			.map(ResendEmailResultMapper)

    override fun createSingle(params: Any?): Single<*> =
        resendEmail(params as Params)

    /*Result*/

    data class Result(
        val isSuccessful: Boolean,
    )

    /*Params*/

    data class Params(
        val withdrawalId: String,
		val body: WithdrawalResendEmailBody
	)

    /*mapper*/

    object ResendEmailResultMapper : Function<Response<*>, Result> {
        // isSuccessful is true only for 2xx status codes, so a 4xx or 5xx reply emits
        // Result(false) instead of an error.
        fun toResult(response: Response<*>) = Result(response.isSuccessful)
        override fun apply(response: Response<*>) = toResult(response)
    }
}
