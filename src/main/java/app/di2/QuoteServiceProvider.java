/*
 * Supplies a RefreshableSingleProvider by passing the BooleanStore from FeeRepositoryProvider to
 * AppModule.provideSettingsAdapter. A null result throws NullPointerException.
 */
package app.di2;

import app.contracts.RefreshableSingleProvider;
import app.providers.BooleanStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class QuoteServiceProvider implements Factory {
    public static RefreshableSingleProvider provideQuoteService(AppModule appModule, BooleanStore booleanStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSettingsAdapter(booleanStore));
    }
}
