package network

import app.providers.CookiesProvider
import app.providers.EnvironmentProvider
import app.providers.UuidProvider
import net.solrarel.data.AppRepository
import net.solrarel.data.di.interceptors.AppType
import net.solrarel.data.source.remote.api.RestApiUrls
import net.solrarel.data.useCase.api.AuthenticateRequest
import net.solrarel.data.useCase.domain.MobileServicesUseCase
import okhttp3.Interceptor
import okhttp3.Response
import security.CastleIntegration

/**
 * Adds the app's headers to every request: app version and type, the device's request token, the
 * login-session cookie on the cookie paths, and the stored session's bearer token where the
 * request carries no Authorization of its own. Cookies the backend sets are kept.
 */
class HeaderInterceptor(
    private val appType: AppType,
    private val uuidProvider: UuidProvider,
    private val versionName: String,
    private val versionCode: String,
    private val castleIntegration: CastleIntegration,
    private val getDeviceServicePlatform: MobileServicesUseCase,
    private val cookiesProvider: CookiesProvider,
    private val environmentProvider: EnvironmentProvider,
    private val appRepository: AppRepository,
) : Interceptor {

    private val authenticateRequest = AuthenticateRequest(uuidProvider)

    override fun intercept(chain: Interceptor.Chain): Response {
        val path = chain.request().url.encodedPath.removePrefix("/")
        val builder = chain.request().newBuilder()
            .header("X-App-Version", versionName)
            .header("X-App-Build", versionCode)
            .header("X-App-Type", appType.type)
        runCatching { castleIntegration.createRequestToken() }.getOrNull()?.let {
            builder.header(castleIntegration.headerName, it)
        }
        if (RestApiUrls.isCookiesUrl(path) && cookiesProvider.cookie.isNotEmpty()) {
            builder.header("Cookie", cookiesProvider.cookie)
        }
        var request = builder.build()
        if (request.header("Authorization") == null) {
            // No stored session (not logged in) leaves the request as it is.
            request = runCatching {
                authenticateRequest.authorize(
                    AuthenticateRequest.AuthenticateRequestParams(appRepository, request, System.currentTimeMillis())
                ).request
            }.getOrNull() ?: request
        }
        val response = chain.proceed(request)
        response.headers("Set-Cookie").forEach { cookiesProvider.setCookie(it.substringBefore(';')) }
        return response
    }
}
