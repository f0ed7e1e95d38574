/*
 * Passes Retrofit responses through RetrofitResultMapper and ResponseResultMapper and compares the
 * ApiResult values. Errors are built with Response.error, whose raw response message is
 * "Response.error()", so that text appears as the error message.
 */
package net.solrarel.data

import net.solrarel.data.model.remote.response.ApiResponseError
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response

/** How a Retrofit response becomes an ApiResult, so HTTP errors reach the screens as values. */
class ApiResultMappersTest {

    /**
     * A 422 error carrying the given text as a JSON body.
     */
    private fun error(body: String): Response<Any?> =
        Response.error(422, body.toResponseBody("application/json".toMediaType()))

    @Test
    fun successfulResponseCarriesItsBody() {
        assertEquals(ApiResult.ApiSuccess("ok"), RetrofitResultMapper.apply(Response.success("ok")))
    }

    @Test
    fun successfulResponseWithoutBodyCarriesUnit() {
        // A null success body becomes Unit rather than null.
        assertEquals(ApiResult.ApiSuccess(Unit), ResponseResultMapper.apply(Response.success(null)))
    }

    @Test
    fun errorResponseKeepsCodeAndParsedErrorBody() {
        // The JSON body is parsed into ApiResponseError's code, message and error fields.
        val result = RetrofitResultMapper.apply(error("""{"code":"E1","message":"too low","error":"amount"}"""))
        assertEquals(
            ApiResult.ApiError2(422, "Response.error()", ApiResponseError("E1", "too low", "amount")),
            result,
        )
    }

    @Test
    fun malformedErrorBodyGivesAnErrorWithoutDetails() {
        val result = ResponseResultMapper.apply(error("not json"))
        // A body that is not JSON gives null details instead of failing.
        assertEquals(ApiResult.ApiError2(422, "Response.error()", null), result)
    }
}
