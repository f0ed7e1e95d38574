/*
 * Supplies the ChartIntervalProvider binding by handing a PreferenceStore to AppModule. The class
 * keeps no state, so what the binding holds is decided by provideChartIntervalProvider.
 */
package app.di2;

import app.prefs.PreferenceStore;
import app.providers.ChartIntervalProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SocketRepositoryProvider implements Factory {
    public static ChartIntervalProvider provideSocketRepository(AppModule appModule, PreferenceStore preferenceStore) {
        // Each call runs provideChartIntervalProvider again. A null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(appModule.provideChartIntervalProvider(preferenceStore));
    }
}
