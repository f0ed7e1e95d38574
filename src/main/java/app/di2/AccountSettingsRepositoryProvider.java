package app.di2;

import app.prefs.PreferenceStore;
import app.providers.AccountSettingsStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AccountSettingsRepositoryProvider implements Factory {
    public static AccountSettingsStore provideAccountSettingsRepository(AppModule appModule, PreferenceStore preferenceStore) {
        // Each call asks provideAccountSettingsStore again. A null store throws
        // NullPointerException here.
        return (AccountSettingsStore) Preconditions.checkNotNullFromProvides(appModule.provideAccountSettingsStore(preferenceStore));
    }
}
