/*
 * Builds the socket service provider on its own OkHttp client, apart from the REST client. The
 * Gson and environment provider are passed straight through.
 */
package app.injection2

import com.google.gson.Gson
import app.providers.EnvironmentProvider
import java.util.concurrent.TimeUnit
import net.solrarel.data.source.remote.socket.SocketServiceProvider
import okhttp3.OkHttpClient

class SocketModule {
    fun provideSocketServiceProvider(
        gson: Gson,
        selectedEnvironmentProvider: EnvironmentProvider,
    ): SocketServiceProvider {
        return createSocketServiceProvider(gson, selectedEnvironmentProvider)
    }

    companion object {
        fun createSocketServiceProvider(
            gson: Gson,
            selectedEnvironmentProvider: EnvironmentProvider,
        ): SocketServiceProvider {
            // All timeouts are 15 seconds. The 15-second ping keeps a web socket open, and a ping
            // whose pong never arrives fails the connection. callTimeout caps each whole call, and
            // retryOnConnectionFailure lets OkHttp retry after a connection problem.
            val builder =
                OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .callTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .pingInterval(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)

            val localClient =
                builder.build()

            // Each call creates a new client with its own connection pool.
            return SocketServiceProvider(
                okHttpClient = localClient,
                gson = gson,
                selectedEnvironmentProvider = selectedEnvironmentProvider,
            )
        }
    }
}
