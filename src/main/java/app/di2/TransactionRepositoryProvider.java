/*
 * Supplies the FlagStore from AppModule.provideFlagStore and a PreferenceStore.
 * FeatureFlagServiceProvider takes this type, and a null throws NullPointerException.
 */
package app.di2;

import app.prefs.PreferenceStore;
import net.solrarel.app.FlagStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TransactionRepositoryProvider implements Factory {
    public static FlagStore provideTransactionRepository(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideFlagStore(preferenceStore));
    }
}
