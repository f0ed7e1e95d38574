package app.auth3

import javax.inject.Provider
import net.solrarel.data.AppRepository
import net.solrarel.data.useCase.api.AuthenticateRequest
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 on a bearer request by refreshing the session token once and retrying with the new
 * token; gives up (null) when the refresh fails or the retry is refused again.
 */
class TokenAuthenticator(
    private val authenticateRequest: AuthenticateRequest,
    private val appRepository: Provider<AppRepository>,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.request.header("Authorization")?.startsWith("Bearer") != true) return null
        if (response.priorResponse != null) return null
        return runCatching {
            authenticateRequest.authorize(
                AuthenticateRequest.AuthenticateRequestParams(appRepository.get(), response.request, System.currentTimeMillis())
            ).request
        }.getOrNull()
    }
}
