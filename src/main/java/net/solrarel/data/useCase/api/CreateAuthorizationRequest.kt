/*
 * Turns the repository's authorization request call into a Single that reports the HTTP outcome as
 * data. createAuthorizationRequest sends params.body through AppRepository, then
 * AuthorizationResponseMapper sorts the raw Retrofit Response into one of three cases: SUCCESS
 * with the parsed data, BAD_REQUEST with a parsed error message, or OTHER with neither. Callers
 * branch on responseType instead of handling onError for HTTP failures.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.authorizationrequests.request.AuthorizationRequestBody
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequest
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequestWrapper
import net.solrarel.data.model.remote.response.ApiError
import net.solrarel.data.source.remote.api.HttpStatusCode
import net.solrarel.data.source.remote.api.ResponseType
import retrofit2.Response

/**
 * Wraps the authorization request call and maps its HTTP response to a AuthorizationRequestResult instead of failing
 * on non-2xx statuses.
 */
class CreateAuthorizationRequest(
    private val appRepository: AppRepository
) : SingleUseCase<CreateAuthorizationRequest.CreateAuthorizationRequestParams, CreateAuthorizationRequest.AuthorizationRequestResult>() {

    override fun createSingle(params: CreateAuthorizationRequestParams): Single<AuthorizationRequestResult> {
        return createAuthorizationRequest(params)
    }

    fun createAuthorizationRequest(
        params: CreateAuthorizationRequestParams
    ): Single<AuthorizationRequestResult> {
        return appRepository.createAuthorizationRequest(params.body)
            .map(AuthorizationResponseMapper)
    }

    /**
     * Stateless singleton, so every call shares one instance. The status checks run in a fixed
     * order: success first, then BAD_REQUEST, then everything else.
     */
    object AuthorizationResponseMapper :
        Function<Response<AuthorizationRequestWrapper>, AuthorizationRequestResult> {

        override fun apply(
            response: Response<AuthorizationRequestWrapper>
        ): AuthorizationRequestResult {
            return mapResponse(response)
        }

        private fun mapResponse(
            response: Response<AuthorizationRequestWrapper>
        ): AuthorizationRequestResult {
            // Retrofit's isSuccessful is true for codes 200 to 299, so a 201 takes this branch
            // just like a 200.
            return if (response.isSuccessful) {
                // A 2xx response without a body throws here, so the Single fails instead of
                // emitting a AuthorizationRequestResult.
                val parsedData = response.body()!!.data
                AuthorizationRequestResult(parsedData, ResponseType.SUCCESS)
            } else if (response.code() == HttpStatusCode.BAD_REQUEST) {
                AuthorizationRequestResult(
                    responseType = ResponseType.BAD_REQUEST,
                    error = ApiError.parse(response.errorBody()?.string())
                )
            } else {
                AuthorizationRequestResult(responseType = ResponseType.OTHER)
            }
        }
    }

    data class CreateAuthorizationRequestParams(
        val body: AuthorizationRequestBody
    )

    /**
     * data is set only for SUCCESS and error only for BAD_REQUEST; in every other case both stay
     * null.
     */
    data class AuthorizationRequestResult(
        val data: AuthorizationRequest? = null,
        val responseType: ResponseType,
        val error: String? = null
    )

}
