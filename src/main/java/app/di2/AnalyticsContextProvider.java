/*
 * Yields the PendingEventStore that AppModule.providePendingEventStore builds from a
 * PreferenceStore, and rejects a null result with NullPointerException.
 */
package app.di2;

import app.contracts.PendingEventStore;
import app.prefs.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AnalyticsContextProvider implements Factory {
    public static PendingEventStore provideAnalyticsContext(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.providePendingEventStore(preferenceStore));
    }
}
