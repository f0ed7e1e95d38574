/*
 * Supplies the DebugDeviceSettingsProvider that AppModule.provideDebugDeviceSettingsProvider
 * builds from a PreferenceStore. A null result is stopped by NullPointerException before
 * injection.
 */
package app.di2;

import app.providers.DebugDeviceSettingsProvider;
import app.prefs.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ChartDataProvider implements Factory {
    public static DebugDeviceSettingsProvider provideChartData(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideDebugDeviceSettingsProvider(preferenceStore));
    }
}
