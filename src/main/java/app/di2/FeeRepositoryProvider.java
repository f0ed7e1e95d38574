/*
 * Supplies the BooleanStore from AppModule.provideSettingsHelperProvider and a PreferenceStore.
 * QuoteServiceProvider consumes this type, and a null result throws NullPointerException.
 */
package app.di2;

import app.prefs.PreferenceStore;
import app.providers.BooleanStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FeeRepositoryProvider implements Factory {
    public static BooleanStore provideFeeRepository(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSettingsHelperProvider(preferenceStore));
    }
}
