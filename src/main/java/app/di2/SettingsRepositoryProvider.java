/*
 * Supplies the AccountProvider that AppModule.provideAccountProvider builds from a
 * PreferenceStore. A null return throws NullPointerException instead of being injected.
 */
package app.di2;

import app.prefs.PreferenceStore;
import app.providers.AccountProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SettingsRepositoryProvider implements Factory {
    public static AccountProvider provideSettingsRepository(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideAccountProvider(preferenceStore));
    }
}
