package app.net2

object LogcatWriter {
    private const val LOGCAT_MAX_LENGTH = 10000

    /**
     * Both arguments are ignored, and nothing is written.
     */
    fun log(prefix: String, string: String) {
        // Logging is disabled; this is a no-op.
    }
}
