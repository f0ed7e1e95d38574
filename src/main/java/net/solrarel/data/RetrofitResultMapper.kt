/*
 * Builds an ApiResult from a Retrofit response of any body type, where apply delegates to
 * toResult. That method checks isSuccessful and builds either ApiSuccess from the body or
 * ApiError2 from the code, the message and the parsed error body.
 */
package net.solrarel.data

import com.google.gson.Gson
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.response.ApiResponseError
import retrofit2.Response

object RetrofitResultMapper : Function<Response<*>, ApiResult> {
    private fun toResult(response: Response<*>) =
        when (response.isSuccessful) {
            // A null success body, as with a 204, still counts as success and carries Unit.
            true -> response.body()?.let {
                ApiResult.ApiSuccess(it)
            } ?: ApiResult.ApiSuccess(Unit)
            else -> with(response) {
                val errorBody = errorBody()
                // An unreadable or unparsable error body leaves the error without details
                val messageBody = runCatching {
                    Gson().fromJson(errorBody?.string(), ApiResponseError::class.java)
                }.getOrNull()
                ApiResult.ApiError2(code(), message(), messageBody)
            }
        }

    override fun apply(response: Response<*>) = toResult(response)
}
