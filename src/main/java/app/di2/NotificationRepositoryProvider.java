/*
 * Supplies the NotificationSetupProvider binding. Its static method needs only an AppModule and a
 * PreferenceStore, and the class keeps no state of its own.
 */
package app.di2;

import app.prefs.PreferenceStore;
import app.providers.NotificationSetupProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NotificationRepositoryProvider implements Factory {
    public static NotificationSetupProvider provideNotificationRepository(AppModule appModule, PreferenceStore preferenceStore) {
        // The NotificationSetupProvider is made from PreferenceStore. A null return throws
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(appModule.provideNotificationSetupProvider(preferenceStore));
    }
}
