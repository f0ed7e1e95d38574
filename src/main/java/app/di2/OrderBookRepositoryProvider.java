/*
 * Supplies the IntStore from AppModule.provideIntStore and a PreferenceStore.
 * OrderBookServiceProvider takes this type, and a null result throws NullPointerException.
 */
package app.di2;

import app.prefs.PreferenceStore;
import app.providers.IntStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OrderBookRepositoryProvider implements Factory {
    public static IntStore provideOrderBookRepository(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideIntStore(preferenceStore));
    }
}
