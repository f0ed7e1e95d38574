/*
 * Builds the ErrorInterceptor through NetworkModule.provideErrorInterceptor from the config source
 * and crash logger, and fails fast on null; HttpClientModule takes an ErrorInterceptor of this
 * type.
 */
package app.injection2;

import app.core.CrashLogger;

import app.providers.ConfigSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import network.ErrorInterceptor;

public abstract class ManagerModule implements Factory {

	public static ErrorInterceptor provideManager(NetworkModule instance, ConfigSource configSource, CrashLogger crashLogger) {
		return Preconditions.checkNotNullFromProvides(instance.provideErrorInterceptor(configSource, crashLogger));
	}

}
