package app.injection2;

import app.core.CrashLogger;

import dagger.internal.d_2;
import dagger.internal.g_2;

import security.BiometricKeyStore;
import security.SecurityManager;

public abstract class ServiceModule implements d_2 {

	/**
	 * SecurityManager is built from the key store and crash logger, and any other returned type
	 * fails the cast.
	 */
	public static SecurityManager provideService(RepositoryModule instance, BiometricKeyStore biometricKeyStore, CrashLogger crashLogger) {
		return (SecurityManager) g_2.e(instance.provideCrypto(biometricKeyStore, crashLogger));
	}

}
