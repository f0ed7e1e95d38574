package app.providers

import network.ErrorListener

/**
 * The host that AppModule.provideAppHost hands out (App). ErrorInterceptor tells it about failed
 * requests, and about a bearer request still refused after the token refresh: the session ended.
 */
interface ConfigSource : ErrorListener {
    fun onTokenExpired()
}
