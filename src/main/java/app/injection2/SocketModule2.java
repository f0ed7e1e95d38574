package app.injection2;

import environment.EnvironmentProvider;

import com.google.gson.Gson;

import dagger.internal.d_2;
import dagger.internal.g_2;

import net.solrarel.data.source.remote.socket.SocketServiceProvider;

public abstract class SocketModule2 implements d_2 {

	/**
	 * The socket provider shares the Gson binding used by the REST stack and also takes the
	 * EnvironmentProvider binding.
	 */
	public static SocketServiceProvider provideSocketServiceProvider(final SocketModule instance, final Gson gson, final EnvironmentProvider environmentProvider) {
		return (SocketServiceProvider) g_2.e(instance.provideSocketServiceProvider(gson, environmentProvider));
	}

}
