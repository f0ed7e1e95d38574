/*
 * Creates a Gson-backed RxWebsocket for the socket URL of the selected environment and lets
 * callers replace it later, either by environment or by an explicit URL. Each replacement builds a
 * new socket with the same OkHttp client and a new converter factory over the same Gson.
 */
package net.solrarel.data.source.remote.socket

import app.providers.EnvironmentProvider

import com.google.gson.Gson

import app.user.ServerEnvironment as Environment

import net.solrarel.data.source.remote.socket.converter.WebSocketConverterFactory
import net.solrarel.data.source.remote.socket.lib.RxWebsocket

import okhttp3.OkHttpClient

class SocketServiceProvider(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    selectedEnvironmentProvider: EnvironmentProvider
) {

    /**
     * Only this class reassigns it, and each reassignment swaps in a new instance rather than
     * reconfiguring the current one.
     */
    var socket: RxWebsocket
        private set

    init {
        val socketUrl = createSocketUrl(environment = selectedEnvironmentProvider.getEnvironment())
        socket = RxWebsocket
            .Builder()
            .addConverterFactory(WebSocketConverterFactory.create(gson))
            .addOkHttpClient(okHttpClient)
            .build(socketUrl)
    }

    private fun createSocketUrl(environment: Environment): String {
        return when (environment) {
            Environment.PRODUCTION, Environment.PRODUCTION_BACKOFFICE -> "wss://ws.exchange.example"
            else -> "wss://" + environment.url
                .replace("front", "ws")
                .replace("back", "ws")
                .replace("staging", "ws")
                .replace("playground", "ws")
        }
    }

    /**
     * Builds the socket the same way as init, but for the given environment. The provider passed
     * at construction is read only in init.
     */
    fun changeEnvironment(environment: Environment) {
        val socketUrl = createSocketUrl(environment)
        socket = RxWebsocket.Builder()
            .addConverterFactory(WebSocketConverterFactory.create(gson))
            .addOkHttpClient(okHttpClient)
            .build(socketUrl)
    }

    /**
     * Points the socket at a given URL (ws:// or wss://), as ApiServiceProvider.changeUrl does for
     * the REST base URL; anyone holding the previous reference keeps the old one.
     */
    fun changeUrl(socketUrl: String) {
        socket = RxWebsocket.Builder()
            .addConverterFactory(WebSocketConverterFactory.create(gson))
            .addOkHttpClient(okHttpClient)
            .build(socketUrl)
    }

}
