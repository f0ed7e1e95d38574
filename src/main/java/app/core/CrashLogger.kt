package app.core

/**
 * Reports to the crash service. CrashlyticsReporter is the implementation.
 */
interface CrashLogger {
    fun setUserId(userId: String)

    fun setCrashlyticsEnabled(enabled: Boolean)

    fun logError(location: String, event: String, message: String, error: Throwable)

    fun recordException(exception: Throwable)

    fun log(message: String)
}
