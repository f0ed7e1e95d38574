/*
 * Supplies the CookiesProvider from AppModule.provideCookiesProvider and a PreferenceStore.
 * OrderRepositoryProvider takes this type, and a null result throws NullPointerException.
 */
package app.di2;

import app.prefs.PreferenceStore;
import app.providers.CookiesProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class KycRepositoryProvider implements Factory {
    public static CookiesProvider provideKycRepository(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideCookiesProvider(preferenceStore));
    }
}
