package app.di2;

import app.prefs.PreferenceStore;
import app.providers.TransferStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TransferRepositoryProvider implements Factory {
    public static TransferStore provideTransferRepository(AppModule appModule, PreferenceStore preferenceStore) {
        // The store is made from the injected PreferenceStore. The result is never null, because a
        // null throws.
        return (TransferStore) Preconditions.checkNotNullFromProvides(appModule.provideTransferStore(preferenceStore));
    }
}
