/*
 * Obtains the SocketServiceProvider from SocketModule by passing it Gson and the environment
 * provider, as ApiServiceModule does for the HTTP API, and rejects a null result.
 */
package app.injection2;

import app.providers.EnvironmentProvider;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.solrarel.data.source.remote.socket.SocketServiceProvider;

public abstract class SocketModule2 implements Factory {

	public static SocketServiceProvider provideSocketServiceProvider(final SocketModule instance, final Gson gson, final EnvironmentProvider environmentProvider) {
		return Preconditions.checkNotNullFromProvides(instance.provideSocketServiceProvider(gson, environmentProvider));
	}

}
