/*
 * Forwards each CrashLogger call to the Firebase Crashlytics singleton, fetching the instance on
 * every call instead of holding it.
 */
package app.core

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsReporter : CrashLogger {
    override fun setUserId(userId: String) {
        FirebaseCrashlytics.getInstance().setUserId(userId)
    }

    override fun setCrashlyticsEnabled(enabled: Boolean) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled)
    }

    /**
     * Logs a line of the form location_event: message, for example "Trade_load: timeout", then
     * records the throwable as a non-fatal exception.
     */
    override fun logError(location: String, event: String, message: String, error: Throwable) {
        FirebaseCrashlytics.getInstance().log("${location}_$event: $message")
        FirebaseCrashlytics.getInstance().recordException(error)
    }

    override fun recordException(exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    override fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }
}
