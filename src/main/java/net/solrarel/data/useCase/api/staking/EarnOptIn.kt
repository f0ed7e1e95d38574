/*
 * Sends an earn opt-in request through AppRepository and turns the Retrofit response into a Result
 * holding a success flag and optional error text. createSingle unpacks the untyped params and
 * delegates to optIn, whose Single maps the response through OptInResultMapper.
 */
package net.solrarel.data.useCase.api.staking

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.earn.EarnOptInBody
import net.solrarel.data.model.remote.response.ApiError
import okhttp3.ResponseBody
import retrofit2.Response

class EarnOptIn(
    private val appRepository: AppRepository
) : SingleUseCase<Any?, Any>() {

    override fun createSingle(params: Any?): Single<Result> {
        // The cast throws if params is null or is not an EarnOptIn.Params.
        val parameters = params as Params
        return optIn(parameters)
    }

    fun optIn(params: Params): Single<Result> = appRepository
        .earnOptIn(params.body)
        .map(OptInResultMapper)


    data class Params(val body: EarnOptInBody)

    data class Result(
        val isSuccessful: Boolean,
        val error: String? = null
    )

    private object OptInResultMapper : Function<Response<Unit>, Result> {
        override fun apply(response: Response<Unit>): Result = if (response.isSuccessful) {
            Result(isSuccessful = true)
        } else {
            // errorBody() can be null, and then null is passed to ApiError.parse; string() reads
            // the whole error body.
            Result(isSuccessful = false, error = ApiError.parse(response.errorBody()?.string()))
        }
    }
}
