package app.di2;

import app.prefs.PreferenceStore;
import app.providers.VerificationStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class VerificationRepositoryProvider implements Factory {
    public static VerificationStore provideVerificationRepository(AppModule appModule, PreferenceStore preferenceStore) {
        // The VerificationStore is made from PreferenceStore. A null return throws
        // NullPointerException.
        return (VerificationStore) Preconditions.checkNotNullFromProvides(appModule.provideVerificationStore(preferenceStore));
    }
}
