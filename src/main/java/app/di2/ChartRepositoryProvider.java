package app.di2;

import app.prefs.PreferenceStore;
import app.providers.ChartStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ChartRepositoryProvider implements Factory {
    public static ChartStore provideChartRepository(AppModule appModule, PreferenceStore preferenceStore) {
        // The ChartStore comes from provideAppSettingsProvider. A null throws NullPointerException
        // before injection.
        return (ChartStore) Preconditions.checkNotNullFromProvides(appModule.provideAppSettingsProvider(preferenceStore));
    }
}
