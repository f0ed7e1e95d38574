package app.injection2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public abstract class LoggingModule implements Factory {

	/**
	 * The HttpLoggingInterceptor returned here is what HttpClientModule takes as loggingInterceptor.
	 */
	public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule instance) {
		return Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
	}

}
