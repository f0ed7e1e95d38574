/*
 * Sends an earn opt-out request through AppRepository and reduces the Retrofit response to a
 * Result with a success flag and, on failure, parsed error text. createSingle casts the untyped
 * params and hands them to optOut, which maps the response through OptOutResultMapper.
 */
package net.solrarel.data.useCase.api.staking

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.earn.EarnOptOutBody
import net.solrarel.data.model.remote.response.ApiError
import okhttp3.ResponseBody
import retrofit2.Response

class EarnOptOut(
    private val appRepository: AppRepository
) : SingleUseCase<Any?, Any>() {

    override fun createSingle(params: Any?): Single<Result> {
        // A null or wrongly typed argument makes this cast throw before any request is built.
        return optOut(params as Params)
    }

    fun optOut(params: Params): Single<Result> = appRepository
        .earnOptOut(params.body)
        .map(OptOutResultMapper)


    data class Params(val body: EarnOptOutBody)

    data class Result(
        val isSuccessful: Boolean,
        val error: String? = null
    )

    private object OptOutResultMapper : Function<Response<Unit>, Result> {
        override fun apply(response: Response<Unit>): Result = if (response.isSuccessful) {
            Result(isSuccessful = true)
        } else {
            // An HTTP error status still yields a Result rather than an Rx error, and the error
            // text comes from the body when there is one.
            Result(isSuccessful = false, error = ApiError.parse(response.errorBody()?.string()))
        }
    }
}
