package app.injection2;

import dagger.internal.d_2;
import dagger.internal.g_2;

import okhttp3.logging.a_2;

public abstract class LoggingModule implements d_2 {

	/**
	 * The a_2 returned here is what HttpClientModule takes as loggingInterceptor.
	 */
	public static a_2 provideLoggingInterceptor(NetworkModule instance) {
		return (a_2) g_2.e(instance.provideLoggingInterceptor());
	}

}
