/*
 * Supplies the ChartSettingsProvider that AppModule.provideChartSettingsProvider builds from a
 * PreferenceStore. A null return throws NullPointerException instead of being injected.
 */
package app.di2;

import app.prefs.PreferenceStore;
import app.providers.ChartSettingsProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TradeRepositoryProvider implements Factory {
    public static ChartSettingsProvider provideTradeRepository(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideChartSettingsProvider(preferenceStore));
    }
}
