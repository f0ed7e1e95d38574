/*
 * Static provider that builds the ApiServiceProvider by handing Gson, the OkHttp client and the
 * environment provider to NetworkModule.
 */
package app.injection2;

import app.providers.EnvironmentProvider;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.solrarel.data.source.remote.api.ApiServiceProvider;

import okhttp3.OkHttpClient;

public abstract class ApiServiceModule implements Factory {

	public static ApiServiceProvider provideApiServiceProvider(NetworkModule instance, Gson gson, OkHttpClient okHttpClient, EnvironmentProvider environmentProvider) {
		// checkNotNullFromProvides throws if the module returns null, so a null provider never
		// reaches the caller.
		return Preconditions.checkNotNullFromProvides(instance.provideApiServiceProvider(gson, okHttpClient, environmentProvider));
	}

}
