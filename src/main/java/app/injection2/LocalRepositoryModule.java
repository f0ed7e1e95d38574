package app.injection2;

import dagger.internal.d_2;
import dagger.internal.g_2;

import security.CastleIntegration;

public abstract class LocalRepositoryModule implements d_2 {

	/**
	 * Despite the method name, this returns NetworkModule's token store cast to CastleIntegration.
	 */
	public static CastleIntegration provideLocalRepository(NetworkModule instance) {
		return (CastleIntegration) g_2.e(instance.provideTokenStore());
	}

}
