/*
 * Cancels an authorization request by id and turns the raw HTTP response into an
 * AuthorizationRequestResult, so callers branch on its responseType rather than on errors. A
 * success yields the wrapped request, a 400 yields a parsed error message, and any other status
 * yields OTHER with no data.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequest
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequestWrapper
import net.solrarel.data.model.remote.response.ApiError
import net.solrarel.data.source.remote.api.HttpStatusCode
import net.solrarel.data.source.remote.api.ResponseType
import retrofit2.Response

class GetAuthorizationRequest(
    private val appRepository: AppRepository,
) : SingleUseCase<Any?, Any>() {

    override fun createSingle(params: Any?) = cancelAuthorizationRequest(params as AuthorizationRequestParams)

    /**
     * The id goes to cancelAuthorizationRequest, and the raw Response is mapped by status code instead of
     * failing the Single.
     */
    fun cancelAuthorizationRequest(params: AuthorizationRequestParams) =
        appRepository.cancelAuthorizationRequest(id = params.id).map(AuthorizationResponseMapper)

    data class AuthorizationRequestParams(
        val id: String
    )

    /**
     * Only the field that matches responseType is filled: data for SUCCESS, error for BAD_REQUEST,
     * and neither for OTHER.
     */
    data class AuthorizationRequestResult(
        val data: AuthorizationRequest? = null,
        val responseType: ResponseType,
        val error: String? = null,
    )

    // A 400 response carries an API error message in its error body; other failures carry none.
    object AuthorizationResponseMapper : Function<Response<*>, AuthorizationRequestResult> {
        override fun apply(response: Response<*>): AuthorizationRequestResult {
            // A successful response must carry an AuthorizationRequestWrapper body; a null body or
            // another type throws here, and map then fails the Single instead of returning a
            // result.
            return if (response.isSuccessful) {
                AuthorizationRequestResult(
                    data = (response.body()!! as AuthorizationRequestWrapper).data,
                    responseType = ResponseType.SUCCESS
                )
            } else if (response.code() == HttpStatusCode.BAD_REQUEST) {
                // The error body can be read only once, so it is read here and handed to
                // ApiError.parse; it may be null.
                val errorText = response.errorBody()?.string()

                AuthorizationRequestResult(
                    responseType = ResponseType.BAD_REQUEST,
                    error = ApiError.parse(errorText)
                )
            } else {
                AuthorizationRequestResult(
                    responseType = ResponseType.OTHER
                )
            }
        }
    }
}
