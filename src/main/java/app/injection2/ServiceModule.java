/*
 * Creates the SecurityManager through RepositoryModule.provideCrypto from a BiometricKeyStore and
 * a crash logger, both supplied by the caller, and throws if the module returns null.
 */
package app.injection2;

import app.core.CrashLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import security.BiometricKeyStore;
import security.SecurityManager;

public abstract class ServiceModule implements Factory {

	public static SecurityManager provideService(RepositoryModule instance, BiometricKeyStore biometricKeyStore, CrashLogger crashLogger) {
		return Preconditions.checkNotNullFromProvides(instance.provideCrypto(biometricKeyStore, crashLogger));
	}

}
