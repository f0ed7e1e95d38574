/*
 * Supplies the FirstSessionDateProvider from AppModule.provideSettingsStore and a PreferenceStore.
 * OrderServiceProvider takes this type, and a null result throws NullPointerException.
 */
package app.di2;

import app.prefs.PreferenceStore;
import app.providers.FirstSessionDateProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PortfolioRepositoryProvider implements Factory {
    public static FirstSessionDateProvider providePortfolioRepository(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSettingsStore(preferenceStore));
    }
}
