/*
 * Provides a CastleIntegration by calling NetworkModule.provideTokenStore, and throws instead of
 * returning null.
 */
package app.injection2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import security.CastleIntegration;

public abstract class LocalRepositoryModule implements Factory {

	public static CastleIntegration provideLocalRepository(NetworkModule instance) {
		return Preconditions.checkNotNullFromProvides(instance.provideTokenStore());
	}

}
