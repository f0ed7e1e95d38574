/*
 * Two-case result type: a successful payload, or an error code with an optional message and error
 * detail.
 */
package net.solrarel.data

sealed interface ApiResult {
    data class ApiSuccess(val result: Any): ApiResult
    data class ApiError2(val code: Int, val message: String?, val error: Any?): ApiResult
}
