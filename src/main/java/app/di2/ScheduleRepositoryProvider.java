/*
 * Supplies the MarketsSelectedScreenProvider that AppModule.provideMarketsSelectedScreenProvider
 * builds from a PreferenceStore. A null return throws NullPointerException instead of being
 * injected.
 */
package app.di2;

import app.prefs.PreferenceStore;
import app.providers.MarketsSelectedScreenProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ScheduleRepositoryProvider implements Factory {
    public static MarketsSelectedScreenProvider provideScheduleRepository(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideMarketsSelectedScreenProvider(preferenceStore));
    }
}
