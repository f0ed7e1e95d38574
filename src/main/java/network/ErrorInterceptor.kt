package network

import app.core.CrashLogger
import app.providers.ConfigSource
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs every unsuccessful response (method, path and status) to the crash log; the response goes
 * on unchanged.
 */
class ErrorInterceptor(
    private val errorListener: ConfigSource,
    private val crashLogger: CrashLogger,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (!response.isSuccessful) {
            crashLogger.log("HTTP ${response.code} ${request.method} ${request.url.encodedPath}")
        }
        return response
    }
}
