/*
 * Returns the Gson instance from NetworkModule, and throws rather than returning null if the
 * module yields none.
 */
package app.injection2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GsonModule implements Factory {

	public static Gson provideGson(NetworkModule instance) {
		return Preconditions.checkNotNullFromProvides(instance.provideGson());
	}

}
