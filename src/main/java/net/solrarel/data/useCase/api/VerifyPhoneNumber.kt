/*
 * Sends a phone-number verification request through the repository. flatMap passes the raw
 * Retrofit Response to the nested mapper, which wraps it in Result without checking its status.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.request.UserPhoneNumberVerificationBody
import retrofit2.Response

class VerifyPhoneNumber(
    private val appRepository: AppRepository
) : SingleUseCase<VerifyPhoneNumber.Params, VerifyPhoneNumber.Result>() {

    data class Params(val body: UserPhoneNumberVerificationBody)

    /**
     * Holds the whole Response, so callers check isSuccessful and read the error body themselves;
     * a non-2xx status still arrives as a successful Result.
     */
    data class Result(val response: Response<Void>)

    override fun createSingle(params: Params): Single<Result> =
        appRepository
            .requestPhoneVerification(params.body)
            .flatMap(VerifyPhoneNumberResponseMapper)

    object VerifyPhoneNumberResponseMapper :
        Function<Response<Void>, SingleSource<Result>> {

        override fun apply(response: Response<Void>): SingleSource<Result> =
            Single.fromCallable { response.toVerificationResult() }

        private fun Response<Void>.toVerificationResult() = Result(response = this)
    }
}
