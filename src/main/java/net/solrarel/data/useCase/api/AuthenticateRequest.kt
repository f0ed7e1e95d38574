/*
 * Chooses, for one OkHttp request, between refreshing the access token and resending the request
 * with the stored token. authorize reads the stored session and builds a Bearer header from it. It
 * compares that header with the request's Authorization header, then either calls refreshToken or
 * copies the request with the stored header. refreshToken saves the new session as Gson JSON and
 * maps the response to one of three results. Both paths block the calling thread through
 * blockingGet.
 */
package net.solrarel.data.useCase.api

import com.google.gson.Gson
import app.net2.DeviceInfoProvider
import logging.Timber2
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.Session
import net.solrarel.data.source.remote.api.HttpStatusCode
import net.solrarel.data.source.remote.api.params.DeviceParams
import okhttp3.Request
import app.providers.UuidProvider
import app.error.UseCase

class AuthenticateRequest(private val uuidProvider: UuidProvider) : UseCase<AuthenticateRequest.AuthenticateRequestParams, AuthenticateRequest.AuthenticateRequestResult>() {

    override fun execute(params: AuthenticateRequestParams): AuthenticateRequestResult = authorize(params)
    data class AuthenticateRequestParams(
        val appRepository: AppRepository,
        val request: Request,
        val currentTimeInMillis: Long,
    ) {
        override fun toString(): String {
            return "Params(appRepository=$appRepository, request=$request, currentTimeInMillis=$currentTimeInMillis)"
        }
    }

    /**
     * request is non-null only when refreshSuccessful is true, and tokenExpired is true only after
     * a NOT_FOUND answer to the refresh call.
     */
    data class AuthenticateRequestResult(
        val refreshSuccessful: Boolean,
        val tokenExpired: Boolean = false,
        val request: Request? = null
    ) {
        override fun toString(): String {
            return "Result(refreshSuccessful=$refreshSuccessful, tokenExpired=$tokenExpired, request=$request)"
        }
    }

    private fun buildAuthHeader(session: Session): String {
        return "Bearer ${session.accessToken}"
    }

    private fun refreshToken(
        appRepository: AppRepository,
        request: Request,
        session: Session,
        currentTimeInMillis: Long
    ): AuthenticateRequestResult {
        val updateData: DeviceParams = DeviceInfoProvider.deviceParams(uuidProvider)

        // A null refreshToken throws from !! before any call is made, and blockingGet waits for
        // the response.
        val refreshResponse =
            appRepository.refreshToken(session.refreshToken!!, updateData).blockingGet()

        return when {
            refreshResponse.isSuccessful -> {
                val newSession = refreshResponse.body()!!
                Timber2.info("[app] auth token refresh success")

                // The new session is stored as JSON together with the caller's timestamp before
                // the request is rebuilt.
                val newSessionJson = Gson().toJson(newSession)
                appRepository.updateLastActivity(newSessionJson, currentTimeInMillis)
                val headerValue = buildAuthHeader(newSession)
                // Replaces any Authorization header with the new token and keeps the request's
                // method and body.
                val updatedRequest = request
                    .newBuilder()
                    .header(
                        "Authorization",
                        headerValue
                    )
                    .method(request.method, request.body)
                    .build()
                Timber2.info("[app] auth token refresh response:${refreshResponse.raw()}")
                AuthenticateRequestResult(
                    refreshSuccessful = true,
                    tokenExpired = false,
                    request = updatedRequest
                )
            }
            // NOT_FOUND is reported as tokenExpired, while every other failure leaves both flags
            // false and is logged with its code and message.
            refreshResponse.code() == HttpStatusCode.NOT_FOUND -> {
                AuthenticateRequestResult(
                    refreshSuccessful = false,
                    tokenExpired = true,
                    request = null
                )
            }
            else -> {
                Timber2.error("[app] auth token refresh failed:${refreshResponse.code()} ${refreshResponse.message()}")
                AuthenticateRequestResult(
                    refreshSuccessful = false,
                    tokenExpired = false,
                    request = null
                )
            }
        }
    }

    /**
     * Authenticate Request
     */
    fun authorize(params: AuthenticateRequestParams): AuthenticateRequestResult {
        val appRepository = params.appRepository
        val request = params.request

        // Errors from getSession surface as exceptions thrown by blockingGet.
        val sessionData = appRepository.getSession().blockingGet()
        val session = sessionData.getSessionToken()

        val newHeaderValue = buildAuthHeader(session)
        val authHeaderValue = request.header("Authorization")

        val isSessionAboutToExpire = sessionData.isSessionAboutToExpire(params.currentTimeInMillis)
        // A missing header, or one containing the text expired, never triggers a refresh by
        // itself.
        val tokensNotExpired = (authHeaderValue != null && !authHeaderValue.contains("expired"))
        val authHeaderClientAndServerIsMatching = authHeaderValue == newHeaderValue

        // Example: stored token abc gives Bearer abc. A request carrying Bearer abc is refreshed,
        // and one carrying Bearer old or no header is resent with Bearer abc. A session near
        // expiry is refreshed whatever the header says.
        return if ((tokensNotExpired && authHeaderClientAndServerIsMatching) || isSessionAboutToExpire) {
            // refresh the access token
            refreshToken(appRepository, request, session, params.currentTimeInMillis)
        } else {
            // add the authorization header to the request
            val updatedRequest = request
                .newBuilder()
                .header(
                    "Authorization",
                    newHeaderValue
                )
                .method(request.method, request.body)
                .build()

            // Reported as successful although no refresh ran, because the request now carries the
            // stored token.
            AuthenticateRequestResult(
                refreshSuccessful = true,
                tokenExpired = false,
                request = updatedRequest
            )
        }
    }
}
