package app.di2;

import app.prefs.PreferenceStore;
import app.providers.AlertStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AlertRepositoryProvider implements Factory {
    public static AlertStore provideAlertRepository(AppModule appModule, PreferenceStore preferenceStore) {
        // A null from provideAlertStore throws NullPointerException, so an injected AlertStore is
        // never null.
        return (AlertStore) Preconditions.checkNotNullFromProvides(appModule.provideAlertStore(preferenceStore));
    }
}
