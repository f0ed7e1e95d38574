/*
 * Supplies the SelectedCounterCurrencyProvider that
 * AppModule.provideSelectedCounterCurrencyProvider builds from a PreferenceStore. A null return
 * throws NullPointerException instead of being injected.
 */
package app.di2;

import app.prefs.PreferenceStore;
import app.providers.SelectedCounterCurrencyProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WalletRepositoryProvider implements Factory {
    public static SelectedCounterCurrencyProvider provideWalletRepository(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSelectedCounterCurrencyProvider(preferenceStore));
    }
}
