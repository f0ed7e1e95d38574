package net.solrarel.app.main

/**
 * What App tells the activities registered with addNetworkErrorListener: failed requests and the
 * session's lifecycle. The session callbacks do nothing unless overridden.
 */
interface NetworkErrorCallbacks {
    fun onNetworkErrorForbidden(message: String, code: String)

    fun onNetworkError(t: Throwable)

    fun onSessionStarted() {}

    fun onSessionRestored() {}

    fun onSessionPaused() {}

    fun onSessionEnded() {}
}
