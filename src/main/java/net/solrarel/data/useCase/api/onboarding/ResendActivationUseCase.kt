/*
 * Sends a resend-activation request through AppRepository and folds the HTTP outcome into a
 * Result. A rejected request therefore arrives as a value rather than as an error.
 */
package net.solrarel.data.useCase.api.onboarding

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.onboarding.request.ResendActivationBody
import net.solrarel.data.model.remote.response.ApiError
import app.error.SingleUseCase

class ResendActivationUseCase(
    private val appRepository: AppRepository
) : SingleUseCase<ResendActivationUseCase.Params, ResendActivationUseCase.Result>() {

    override fun createSingle(params: Params): Single<Result> {
        return resendActivation(params)
    }

    fun resendActivation(params: Params): Single<Result> {
        return appRepository.resendActivation(params.resendActivationBody)
            .map {
                // Any 2xx status gives success with no error. Otherwise the error body text, if
                // there is one, is passed to ApiError.parse. Failures that surface as errors of
                // the repository Single still fail this Single.
                if (it.isSuccessful)
                Result(success = true)
                else Result(success = false,
                    error = ApiError.parse(it.errorBody()?.string())
                )
            }

    }

    data class Params(val resendActivationBody: ResendActivationBody)

    data class Result(val success: Boolean, val error: String? = null)

}
