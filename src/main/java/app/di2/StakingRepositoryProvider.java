/*
 * Supplies the LendingWhatsNewProvider binding by handing a PreferenceStore to AppModule. The
 * class has no fields and adds nothing beyond that module call and its null check.
 */
package app.di2;

import app.prefs.PreferenceStore;
import app.providers.LendingWhatsNewProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StakingRepositoryProvider implements Factory {
    public static LendingWhatsNewProvider provideStakingRepository(AppModule appModule, PreferenceStore preferenceStore) {
        // Each call runs provideLendingWhatsNewProvider again. A null LendingWhatsNewProvider throws
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(appModule.provideLendingWhatsNewProvider(preferenceStore));
    }
}
