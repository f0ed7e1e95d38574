/*
 * Sends a phone verification code body to the repository and wraps the raw Retrofit response in a
 * Result, with createSingle casting its untyped argument to Params first.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.request.UserPhoneNumberVerificationCodeBody
import retrofit2.Response

class VerifyPhoneNumberUseCase(private val appRepository: AppRepository) : SingleUseCase<Any, Any>() {

    override fun createSingle(params: Any): Single<Result> {
        return doExecute(params as Params)
    }

    fun doExecute(params: Params): Single<Result> {
        // flatMap with Single.fromCallable builds the Result in a new Single without reading the
        // response status, so the caller has to check response.isSuccessful itself.
        return appRepository.verifyPhoneCode(params.body).flatMap(VerifyPhoneNumberResponseMapper)
    }

    data class Params(val body: UserPhoneNumberVerificationCodeBody)

    data class Result(val response: Response<Void>)

    private object VerifyPhoneNumberResponseMapper : Function<Response<Void>, SingleSource<Result>> {
        override fun apply(response: Response<Void>): SingleSource<Result> {
            return Single.fromCallable { Result(response) }
        }
    }
}
