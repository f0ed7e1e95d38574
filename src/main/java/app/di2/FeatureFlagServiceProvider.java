/*
 * Supplies a FlagSingleProvider by passing the FlagStore, which TransactionRepositoryProvider
 * yields, to AppModule.provideFlagSettingsLens. A null result throws NullPointerException.
 */
package app.di2;

import app.contracts.FlagSingleProvider;
import net.solrarel.app.FlagStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FeatureFlagServiceProvider implements Factory {
    public static FlagSingleProvider provideFeatureFlagService(AppModule appModule, FlagStore flagStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideFlagSettingsLens(flagStore));
    }
}
