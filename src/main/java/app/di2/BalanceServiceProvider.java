/*
 * Supplies the PricePeriodStore that AppModule.providePricePeriodStore builds from a
 * PreferenceStore. A null return throws NullPointerException instead of being injected.
 */
package app.di2;

import app.contracts.PricePeriodStore;
import app.prefs.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BalanceServiceProvider implements Factory {
    public static PricePeriodStore provideBalanceService(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.providePricePeriodStore(preferenceStore));
    }
}
