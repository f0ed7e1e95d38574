package app.injection2;

import com.google.gson.Gson;

import dagger.internal.d_2;
import dagger.internal.g_2;

public abstract class GsonModule implements d_2 {

	/**
	 * This forwards to NetworkModule, and a result other than a Gson fails the cast.
	 */
	public static Gson provideGson(NetworkModule instance) {
		return (Gson) g_2.e(instance.provideGson());
	}

}
