package app.injection2;

import com.google.gson.Gson;

import dagger.internal.d_2;
import dagger.internal.g_2;

import net.solrarel.data.source.remote.api.ApiServiceProvider;

import okhttp3.OkHttpClient;

public abstract class ApiServiceModule implements d_2 {

	/**
	 * Gson and the client come from their own providers, and this method only forwards them to
	 * NetworkModule.
	 */
	public static ApiServiceProvider provideApiServiceProvider(NetworkModule instance, Gson gson, OkHttpClient okHttpClient) {
		return (ApiServiceProvider) g_2.e(instance.provideApiServiceProvider(gson, okHttpClient));
	}

}
