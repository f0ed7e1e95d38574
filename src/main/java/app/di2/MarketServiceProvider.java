/*
 * Supplies the NameStore that AppModule.provideNameStore builds from a PreferenceStore, and
 * rejects a null result with NullPointerException before injection.
 */
package app.di2;

import app.contracts.NameStore;
import app.prefs.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MarketServiceProvider implements Factory {
    public static NameStore provideMarketService(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideNameStore(preferenceStore));
    }
}
