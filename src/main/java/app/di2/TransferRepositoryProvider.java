/*
 * Supplies the ProToSimplePromoProvider that AppModule.provideProToSimplePromoProvider builds from
 * a PreferenceStore. A null return throws NullPointerException instead of being injected.
 */
package app.di2;

import app.prefs.PreferenceStore;
import app.providers.ProToSimplePromoProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TransferRepositoryProvider implements Factory {
    public static ProToSimplePromoProvider provideTransferRepository(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideProToSimplePromoProvider(preferenceStore));
    }
}
