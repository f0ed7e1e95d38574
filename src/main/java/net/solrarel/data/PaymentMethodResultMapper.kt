/*
 * Wraps a Retrofit payment method response into an ApiResult through toResult. A 2xx response
 * yields ApiSuccess with the body, falling back to Unit when it is absent, and any other status
 * yields ApiError2 with the code, message and optional details.
 */
package net.solrarel.data

import com.google.gson.Gson
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.payment.PaymentMethodWrapper
import net.solrarel.data.model.remote.response.ApiResponseError
import retrofit2.Response

object PaymentMethodResultMapper :
    Function<Response<PaymentMethodWrapper>, ApiResult> {
    private fun toResult(response: Response<PaymentMethodWrapper>) =
        when (response.isSuccessful) {
            true -> response.body()?.let {
                ApiResult.ApiSuccess(it)
            } ?: ApiResult.ApiSuccess(Unit)
            else -> with(response) {
                val errorBody = errorBody()
                // Gson returns null for a null body string, and runCatching turns read or parse
                // failures into null as well.
                val messageBody = runCatching {
                    Gson().fromJson(errorBody?.string(), ApiResponseError::class.java)
                }.getOrNull()
                ApiResult.ApiError2(code(), message(), messageBody)
            }
        }

    override fun apply(
        response: Response<PaymentMethodWrapper>,
    ): ApiResult {
        return toResult(response)
    }
}
