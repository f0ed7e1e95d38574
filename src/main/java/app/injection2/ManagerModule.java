package app.injection2;

import app.core.CrashLogger;

import config.ConfigSource;

import dagger.internal.d_2;
import dagger.internal.g_2;

import interceptor.ErrorInterceptor;

public abstract class ManagerModule implements d_2 {

	/**
	 * This error interceptor is one of the inputs HttpClientModule takes when it builds the
	 * OkHttpClient.
	 */
	public static ErrorInterceptor provideManager(NetworkModule instance, ConfigSource configSource, CrashLogger crashLogger) {
		return (ErrorInterceptor) g_2.e(instance.provideErrorInterceptor(configSource, crashLogger));
	}

}
