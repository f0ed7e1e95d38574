/*
 * Supplies the RateAppStatsProvider that AppModule.provideRateAppStatsProvider builds from a
 * PreferenceStore. A null return throws NullPointerException instead of being injected.
 */
package app.di2;

import app.prefs.PreferenceStore;
import app.providers.RateAppStatsProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LocaleRepositoryProvider implements Factory {
    public static RateAppStatsProvider provideLocaleRepository(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideRateAppStatsProvider(preferenceStore));
    }
}
