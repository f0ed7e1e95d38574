/*
 * Supplies a PagedSingleProvider by passing the IntStore from OrderBookRepositoryProvider to
 * AppModule.provideSettingsAccessor. A null result throws NullPointerException.
 */
package app.di2;

import app.contracts.PagedSingleProvider;
import app.providers.IntStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OrderBookServiceProvider implements Factory {
    public static PagedSingleProvider provideOrderBookService(AppModule appModule, IntStore intStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSettingsAccessor(intStore));
    }
}
