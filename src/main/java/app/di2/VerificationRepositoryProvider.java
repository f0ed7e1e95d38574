package app.di2;

import app.prefs.PreferenceStore;
import app.providers.RefreshingProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class VerificationRepositoryProvider implements Factory {
    public static RefreshingProvider provideVerificationRepository(AppModule appModule, PreferenceStore preferenceStore) {
        // The RefreshingProvider is made from PreferenceStore. A null return throws
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(appModule.provideRefreshingProvider(preferenceStore));
    }
}
