/*
 * Posts an earn subscribe body through AppRepository and converts the Retrofit response into a
 * Result with a success flag and optional error message. createSingle turns the untyped argument
 * into Params and calls subscribe, which maps the response with SubscribeResultMapper.
 */
package net.solrarel.data.useCase.api.staking

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.earn.EarnSubscribeBody
import net.solrarel.data.model.remote.response.ApiError
import okhttp3.ResponseBody
import retrofit2.Response

class EarnSubscribe(
    private val appRepository: AppRepository
) : SingleUseCase<Any?, Any>() {

    override fun createSingle(params: Any?): Single<Result> {
        // Callers of createSingle must pass EarnSubscribe.Params, since the cast throws on null or
        // any other type.
        val parameters = params as Params
        return subscribe(parameters)
    }

    fun subscribe(params: Params): Single<Result> = appRepository
        .earnSubscribe(params.body)
        .map(SubscribeResultMapper)

    data class Params(val body: EarnSubscribeBody)

    data class Result(
        val isSuccessful: Boolean,
        val error: String? = null
    )

    private object SubscribeResultMapper : Function<Response<Unit>, Result> {
        override fun apply(response: Response<Unit>): Result = if (response.isSuccessful) {
            Result(isSuccessful = true)
        } else {
            // Failures are reported in the Result, not as an Rx error. The error body may be
            // absent, and then ApiError.parse gets null.
            Result(isSuccessful = false, error = ApiError.parse(response.errorBody()?.string()))
        }
    }
}
