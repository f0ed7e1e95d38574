package app.di2;

import app.prefs.PreferenceStore;
import app.providers.StakingStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StakingRepositoryProvider implements Factory {
    public static StakingStore provideStakingRepository(AppModule appModule, PreferenceStore preferenceStore) {
        // Each call runs provideStakingStore again. A null StakingStore throws
        // NullPointerException.
        return (StakingStore) Preconditions.checkNotNullFromProvides(appModule.provideStakingStore(preferenceStore));
    }
}
