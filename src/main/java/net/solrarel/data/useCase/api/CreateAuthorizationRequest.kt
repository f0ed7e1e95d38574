package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.authorizationrequests.request.AuthorizationRequestBody
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequest
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequestWrapper
import net.solrarel.data.model.remote.response.ApiError
import net.solrarel.data.source.remote.api.ResponseType
import retrofit2.Response

/**
 * Wraps the authorization request call and maps its HTTP response to a Result instead of failing
 * on non-2xx statuses.
 */
class CreateAuthorizationRequest(
    private val appRepository: AppRepository
) : SingleUseCase<CreateAuthorizationRequest.Params, CreateAuthorizationRequest.Result>() {

    override fun createSingle(params: Params): Single<Result> {
        return createAuthorizationRequest(params)
    }

    fun createAuthorizationRequest(
        params: Params
    ): Single<Result> {
        return appRepository.createAuthorizationRequest(params.body)
            .map(AuthorizationResponseMapper)
    }

    object AuthorizationResponseMapper :
        Function<Response<AuthorizationRequestWrapper>, Result> {

        override fun apply(
            response: Response<AuthorizationRequestWrapper>
        ): Result {
            return mapResponse(response)
        }

        private fun mapResponse(
            response: Response<AuthorizationRequestWrapper>
        ): Result {
            // Only a 400 carries a parsed error; every other non-2xx status becomes OTHER with
            // neither data nor error.
            return if (response.isSuccessful) {
                // A 2xx response without a body throws here, so the Single fails instead of
                // emitting a Result.
                val parsedData = response.body()!!.data
                Result(parsedData, ResponseType.SUCCESS)
            } else if (response.code() == 400) {
                Result(
                    responseType = ResponseType.BAD_REQUEST,
                    error = ApiError.parse(response.errorBody()?.string())
                )
            } else {
                Result(responseType = ResponseType.OTHER)
            }
        }
    }

    data class Params(
        val body: AuthorizationRequestBody
    )

    /**
     * data is set only for SUCCESS and error only for BAD_REQUEST; the other field stays null.
     */
    data class Result(
        val data: AuthorizationRequest? = null,
        val responseType: ResponseType,
        val error: String? = null
    )

}
