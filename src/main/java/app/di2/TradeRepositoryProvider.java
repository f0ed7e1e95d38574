package app.di2;

import app.prefs.PreferenceStore;
import app.providers.TradeStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TradeRepositoryProvider implements Factory {
    public static TradeStore provideTradeRepository(AppModule appModule, PreferenceStore preferenceStore) {
        // The store is made from the injected PreferenceStore. A null return throws
        // NullPointerException here.
        return (TradeStore) Preconditions.checkNotNullFromProvides(appModule.provideTradeStore(preferenceStore));
    }
}
