/*
 * Posts an earn unsubscribe body through AppRepository and converts the Retrofit response into a
 * Result with a success flag and optional error message. createSingle casts the untyped argument
 * to Params and calls unsubscribe, which maps the response through UnsubscribeResultMapper.
 */
package net.solrarel.data.useCase.api.staking

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.earn.EarnUnSubscribeBody
import net.solrarel.data.model.remote.response.ApiError
import okhttp3.ResponseBody
import retrofit2.Response

class EarnUnsubscribe(
    private val appRepository: AppRepository
) : SingleUseCase<Any?, Any>() {

    override fun createSingle(params: Any?): Single<Result> {
        // The cast throws on null or on any type other than EarnUnsubscribe.Params.
        val parameters = params as Params
        return unsubscribe(parameters)
    }

    fun unsubscribe(params: Params): Single<Result> = appRepository
        .earnUnSubscribe(params.body)
        .map(UnsubscribeResultMapper)

    data class Params(val body: EarnUnSubscribeBody)

    data class Result(
        val isSuccessful: Boolean,
        val error: String? = null
    )

    private object UnsubscribeResultMapper : Function<Response<Unit>, Result> {
        // isSuccessful depends only on the HTTP status. The Unit body is never read, and only the
        // error body is parsed on failure.
        override fun apply(response: Response<Unit>): Result = if (response.isSuccessful) {
            Result(isSuccessful = true)
        } else {
            Result(isSuccessful = false, error = ApiError.parse(response.errorBody()?.string()))
        }
    }
}
