package app.di2;

import app.prefs.PreferenceStore;
import app.providers.PromoShownProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AlertRepositoryProvider implements Factory {
    public static PromoShownProvider provideAlertRepository(AppModule appModule, PreferenceStore preferenceStore) {
        // A null from providePromoShownProvider throws NullPointerException, so an injected PromoShownProvider is
        // never null.
        return Preconditions.checkNotNullFromProvides(appModule.providePromoShownProvider(preferenceStore));
    }
}
