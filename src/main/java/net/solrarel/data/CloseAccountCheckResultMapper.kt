/*
 * Converts a raw Retrofit response from the close-account check into an ApiResult, where a 2xx
 * response gives ApiSuccess with the body, or with Unit when the body is null, and any other
 * status gives ApiError2 with the code, status message and parsed details.
 */
package net.solrarel.data

import com.google.gson.Gson
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.closeaccount.CloseAccountCheckResponseWrapper
import net.solrarel.data.model.remote.response.ApiResponseError
import retrofit2.Response

object CloseAccountCheckResultMapper :
    Function<Response<CloseAccountCheckResponseWrapper>, ApiResult> {
    private fun toResult(response: Response<CloseAccountCheckResponseWrapper>) =
        when (response.isSuccessful) {
            true -> response.body()?.let {
                ApiResult.ApiSuccess(it)
            } ?: ApiResult.ApiSuccess(Unit)

            false -> with(response) {
                val errorBody = errorBody()
                // A missing error body, a read failure or a JSON failure leaves the details null
                // instead of failing the stream.
                val messageBody = runCatching {
                    Gson().fromJson(errorBody?.string(), ApiResponseError::class.java)
                }.getOrNull()
                ApiResult.ApiError2(code(), message(), messageBody)
            }
        }

    override fun apply(response: Response<CloseAccountCheckResponseWrapper>) =
        toResult(response)
}
