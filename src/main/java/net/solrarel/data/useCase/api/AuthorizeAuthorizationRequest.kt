/*
 * Sends an authorization request's id and body to the repository and turns the raw HTTP response
 * into a plain result type. createSingle delegates to authorize, which maps the repository's
 * Single through a stateless mapper object. The mapper sorts each response by status into success,
 * bad request or other. Failures raised before a response exists, such as I/O errors, skip the
 * mapper and reach subscribers as Single errors.
 */
package net.solrarel.data.useCase.api

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.authorizationrequests.request.AuthorizeAuthorizationRequestBody
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequest
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequestWrapper
import net.solrarel.data.model.remote.response.ApiError
import net.solrarel.data.source.remote.api.HttpStatusCode
import net.solrarel.data.source.remote.api.ResponseType
import retrofit2.Response
import app.error.SingleUseCase

class AuthorizeAuthorizationRequest(
    private val appRepository: AppRepository
) : SingleUseCase<
        AuthorizeAuthorizationRequest.AuthorizeAuthorizationRequestParams,
        AuthorizeAuthorizationRequest.AuthorizeAuthorizationRequestResult
        >() {

    override fun createSingle(params: AuthorizeAuthorizationRequestParams): Single<AuthorizeAuthorizationRequestResult> {
        return authorize(params)
    }

    private fun authorize(params: AuthorizeAuthorizationRequestParams): Single<AuthorizeAuthorizationRequestResult> {
        return appRepository.authorizeAuthorizationRequest(params.id, params.body)
            .map(AuthorizationResponseMapper)
    }

    private object AuthorizationResponseMapper : Function<
            Response<AuthorizationRequestWrapper>,
            AuthorizeAuthorizationRequestResult> {

        /**
         * Any 2xx code, such as 200 or 204, counts as success through Retrofit's isSuccessful; a
         * 400 gets its error body parsed; every other code, such as 401 or 500, gives OTHER with
         * neither data nor error.
         */
        override fun apply(response: Response<AuthorizationRequestWrapper>): AuthorizeAuthorizationRequestResult {
            return if (response.isSuccessful) {
                // A successful response is expected to carry a body, and its wrapper is unpacked
                // so callers get the AuthorizationRequest itself.
                val data = response.body()!!.data
                AuthorizeAuthorizationRequestResult(data = data, responseType = ResponseType.SUCCESS)
            } else if (response.code() == HttpStatusCode.BAD_REQUEST) {
                // The error body may be null, in which case ApiError.parse receives null; an
                // OkHttp body's string can be read only once.
                val errorBody = response.errorBody()
                AuthorizeAuthorizationRequestResult(
                    responseType = ResponseType.BAD_REQUEST,
                    error = ApiError.parse(errorBody?.string())
                )
            } else {
                AuthorizeAuthorizationRequestResult(responseType = ResponseType.OTHER)
            }
        }
    }

    data class AuthorizeAuthorizationRequestParams(
        val id: String,
        val body: AuthorizeAuthorizationRequestBody
    )

    // Fields not filled for the chosen response type stay null, so callers should branch on
    // responseType before reading data or error.
    data class AuthorizeAuthorizationRequestResult(
        val data: AuthorizationRequest? = null,
        val responseType: ResponseType,
        val error: String? = null
    )
}
