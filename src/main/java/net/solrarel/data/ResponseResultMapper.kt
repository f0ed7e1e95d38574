/*
 * Converts a Retrofit Response into an ApiResult: on success it wraps the body, or Unit when there
 * is none, and on failure it carries the HTTP code, the message and any parsed error body.
 */
package net.solrarel.data

import com.google.gson.Gson
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.LegalAcceptanceWrapper
import net.solrarel.data.model.remote.response.ApiResponseError
import retrofit2.Response

object ResponseResultMapper : Function<Response<Any?>, ApiResult> {
    override fun apply(response: Response<Any?>): ApiResult {
        val data = response.body()
        return if (response.isSuccessful) {
            // A successful response without a body is reported as Unit cast to the expected body type.
            if (data != null) ApiResult.ApiSuccess(data) else ApiResult.ApiSuccess(Unit)
        } else {
            val code = response.code()
            val message = response.message()
            val errorBody = response.errorBody()
            // Reading or parsing the error body may throw; runCatching turns that into a null
            // error object, and a missing body also yields null.
            val errorResponse = runCatching {
                Gson().fromJson(errorBody?.string(), ApiResponseError::class.java)
            }.getOrNull()
            ApiResult.ApiError2(
                code,
                message,
                errorResponse,
            )
        }
    }
}
