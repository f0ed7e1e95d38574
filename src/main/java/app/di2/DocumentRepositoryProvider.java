package app.di2;

import app.prefs.PreferenceStore;
import app.providers.DocumentStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DocumentRepositoryProvider implements Factory {
    public static DocumentStore provideDocumentRepository(AppModule appModule, PreferenceStore preferenceStore) {
        // The DocumentStore is made from PreferenceStore. A null return throws
        // NullPointerException.
        return (DocumentStore) Preconditions.checkNotNullFromProvides(appModule.provideDocumentStore(preferenceStore));
    }
}
