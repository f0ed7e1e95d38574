/*
 * Supplies the SelectedTradingPairProvider that AppModule.provideSelectedTradingPairProvider
 * builds from a PreferenceStore. A null return throws NullPointerException instead of being
 * injected.
 */
package app.di2;

import app.prefs.PreferenceStore;
import app.providers.SelectedTradingPairProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NewsRepositoryProvider implements Factory {
    public static SelectedTradingPairProvider provideNewsRepository(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSelectedTradingPairProvider(preferenceStore));
    }
}
