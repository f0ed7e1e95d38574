/*
 * Supplies the UuidProvider from AppModule.provideUuidProvider and a PreferenceStore.
 * OrderRepositoryProvider takes this type, and a null result throws NullPointerException.
 */
package app.di2;

import app.prefs.PreferenceStore;
import app.providers.UuidProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SessionRepositoryProvider implements Factory {
    public static UuidProvider provideSessionRepository(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideUuidProvider(preferenceStore));
    }
}
