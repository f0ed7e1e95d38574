package app.providers

import network.ErrorListener

/**
 * The host that AppModule.provideAppHost hands out (App). ErrorInterceptor tells it about failed
 * requests, about a bearer request still refused after the token refresh: the session ended, and
 * about a maintenance answer (503) with the backend's message, if any.
 */
interface ConfigSource : ErrorListener {
    fun onTokenExpired()

    fun onMaintenance(message: String?)
}
