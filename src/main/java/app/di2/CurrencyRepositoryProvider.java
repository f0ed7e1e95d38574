/*
 * Supplies the DarkThemeProvider that AppModule.provideDarkThemeProvider builds from a
 * PreferenceStore. A null return throws NullPointerException instead of being injected.
 */
package app.di2;

import app.prefs.PreferenceStore;
import app.providers.DarkThemeProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CurrencyRepositoryProvider implements Factory {
    public static DarkThemeProvider provideCurrencyRepository(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideDarkThemeProvider(preferenceStore));
    }
}
