package app.di2;

import app.prefs.PreferenceStore;
import app.providers.FingerprintProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AccountSettingsRepositoryProvider implements Factory {
    public static FingerprintProvider provideAccountSettingsRepository(AppModule appModule, PreferenceStore preferenceStore) {
        // Each call asks provideFingerprintProvider again. A null store throws
        // NullPointerException here.
        return Preconditions.checkNotNullFromProvides(appModule.provideFingerprintProvider(preferenceStore));
    }
}
