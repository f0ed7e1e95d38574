package app.di2;

import app.prefs.PreferenceStore;
import app.providers.SocketStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SocketRepositoryProvider implements Factory {
    public static SocketStore provideSocketRepository(AppModule appModule, PreferenceStore preferenceStore) {
        // Each call runs provideSocketStore again. A null result throws NullPointerException.
        return (SocketStore) Preconditions.checkNotNullFromProvides(appModule.provideSocketStore(preferenceStore));
    }
}
