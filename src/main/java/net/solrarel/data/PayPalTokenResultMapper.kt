/*
 * Maps a Retrofit response for a PayPal token request to an ApiResult. A successful response gives
 * ApiSuccess holding the body, or Unit for an empty one, and a failed one gives ApiError2 with the
 * code, message and error details.
 */
package net.solrarel.data

import com.google.gson.Gson
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.paypal.response.PayPalTokenResponseWrapper
import net.solrarel.data.model.remote.response.ApiResponseError
import retrofit2.Response

object PayPalTokenResultMapper :
    Function<Response<PayPalTokenResponseWrapper>, ApiResult> {
    private fun toResult(response: Response<PayPalTokenResponseWrapper>) =
        when (response.isSuccessful) {
            true -> response.body()?.let {
                ApiResult.ApiSuccess(it)
            } ?: ApiResult.ApiSuccess(Unit)
            else -> with(response) {
                val errorBody = errorBody()
                // Parse errors and unreadable bodies are caught here, so the details become null
                // rather than an exception reaching the stream.
                val messageBody = runCatching {
                    Gson().fromJson(errorBody?.string(), ApiResponseError::class.java)
                }.getOrNull()
                ApiResult.ApiError2(code(), message(), messageBody)
            }
        }

    override fun apply(
        response: Response<PayPalTokenResponseWrapper>,
    ): ApiResult {
        return toResult(response)
    }
}
