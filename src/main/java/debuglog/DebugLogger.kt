package debuglog

import timber.log.Timber

/**
 * Debug-only trace of a labelled value.
 */
object DebugLogger {
    fun log(label: String, value: Any?) {
        Timber.d("%s %s", label, value)
    }
}
