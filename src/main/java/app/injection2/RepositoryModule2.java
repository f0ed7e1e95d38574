/*
 * Returns the BiometricKeyStore made by RepositoryModule.provideKeyProvider; ServiceModule takes a
 * BiometricKeyStore when it builds the SecurityManager.
 */
package app.injection2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import security.BiometricKeyStore;

public abstract class RepositoryModule2 implements Factory {

	public static BiometricKeyStore provideRepository(final RepositoryModule instance) {
		return Preconditions.checkNotNullFromProvides(instance.provideKeyProvider());
	}

}
