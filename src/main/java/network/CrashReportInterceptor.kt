package network

import app.core.CrashLogger
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reports network failures (no response at all) to the crash service, then rethrows them.
 */
class CrashReportInterceptor(private val crashLogger: CrashLogger) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            return chain.proceed(request)
        } catch (e: IOException) {
            crashLogger.logError("Network", request.url.encodedPath, e.message ?: "request failed", e)
            throw e
        }
    }
}
