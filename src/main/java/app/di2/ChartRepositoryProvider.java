/*
 * Supplies the FavoritesOrderProvider binding from a PreferenceStore. TickerServiceProvider takes
 * this type as its input, so this binding feeds the ItemSingleProvider chain.
 */
package app.di2;

import app.prefs.PreferenceStore;
import app.providers.FavoritesOrderProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ChartRepositoryProvider implements Factory {
    public static FavoritesOrderProvider provideChartRepository(AppModule appModule, PreferenceStore preferenceStore) {
        // The FavoritesOrderProvider comes from provideFavoritesOrderProvider. A null throws NullPointerException
        // before injection.
        return Preconditions.checkNotNullFromProvides(appModule.provideFavoritesOrderProvider(preferenceStore));
    }
}
