/*
 * Passes the id and body from untyped Params to the repository, and reduces the response to a
 * Result holding its success flag.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.withdrawal.request.WithdrawalResendEmailBody

/**
 * Asks the backend to send the withdrawal confirmation email again.
 */
class ResendWithdrawalEmailUseCase(
    val appRepository: AppRepository
) : SingleUseCase<Any?, Any>() {

    override fun createSingle(params: Any?): Single<*> {
        // params must be a Params; any other object, or null, makes the cast throw before the
        // request is built.
        val parameters = params as Params
        return appRepository.resendWithdrawalEmail(parameters.withdrawalId, parameters.body).map { Result(it.isSuccessful) }
    }

    data class Result(
        val isSuccessful: Boolean
    )

    data class Params(
        val withdrawalId: String,
        val body: WithdrawalResendEmailBody,
    )
}
