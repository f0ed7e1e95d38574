/*
 * Supplies an ItemSingleProvider through AppModule.provideSettingsCache. Its input is the
 * FavoritesOrderProvider that ChartRepositoryProvider returns, so this binding resolves after that
 * one.
 */
package app.di2;

import app.contracts.ItemSingleProvider;
import app.providers.FavoritesOrderProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TickerServiceProvider implements Factory {
    public static ItemSingleProvider provideTickerService(AppModule appModule, FavoritesOrderProvider chartStore) {
        // This needs the FavoritesOrderProvider binding. A null ItemSingleProvider throws
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(appModule.provideSettingsCache(chartStore));
    }
}
