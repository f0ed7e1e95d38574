package app.di2;

import app.prefs.PreferenceStore;
import app.providers.PrivacyConsentProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DocumentRepositoryProvider implements Factory {
    public static PrivacyConsentProvider provideDocumentRepository(AppModule appModule, PreferenceStore preferenceStore) {
        // The PrivacyConsentProvider is made from PreferenceStore. A null return throws
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(appModule.providePrivacyConsentProvider(preferenceStore));
    }
}
