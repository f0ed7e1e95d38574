package network

import app.core.CrashLogger
import app.providers.ConfigSource
import java.io.IOException
import net.solrarel.data.model.remote.response.ApiError
import net.solrarel.data.source.remote.api.HttpStatusCode
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs every unsuccessful response (method, path and status) to the crash log and tells the
 * errorListener about it; the response goes on unchanged.
 */
class ErrorInterceptor(
    private val errorListener: ConfigSource,
    private val crashLogger: CrashLogger,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            // A call the app cancels (a disposed subscription) is no network failure.
            if (!chain.call().isCanceled()) errorListener.onNetworkError(e)
            throw e
        }
        if (!response.isSuccessful) {
            crashLogger.log("HTTP ${response.code} ${request.method} ${request.url.encodedPath}")
            when (response.code) {
                // TokenAuthenticator has already tried to refresh the token of a bearer request.
                HttpStatusCode.UNAUTHORIZED -> response.request.header("Authorization")?.takeIf { it.startsWith("Bearer") }?.let { errorListener.onTokenExpired() }
                HttpStatusCode.FORBIDDEN -> response.peekBody(64 * 1024L).string().let { body ->
                    errorListener.onForbidden(ApiError.parse(body).orEmpty(), ApiError.parseCode(body).orEmpty())
                }
                HttpStatusCode.SERVER_MAINTENANCE -> errorListener.onMaintenance(ApiError.parse(response.peekBody(64 * 1024L).string()))
            }
        }
        return response
    }
}
