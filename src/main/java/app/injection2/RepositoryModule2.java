package app.injection2;

import dagger.internal.d_2;
import dagger.internal.g_2;

import security.BiometricKeyStore;

public abstract class RepositoryModule2 implements d_2 {

	/**
	 * This wraps provideKeyProvider, and a result other than a BiometricKeyStore throws
	 * ClassCastException.
	 */
	public static BiometricKeyStore provideRepository(final RepositoryModule instance) {
		return (BiometricKeyStore) g_2.e(instance.provideKeyProvider());
	}

}
