/*
 * Supplies the PushNotificationsProvider from AppModule.providePushNotificationsProvider and a
 * PreferenceStore. NotificationManagerProvider takes this type, and a null throws
 * NullPointerException.
 */
package app.di2;

import app.prefs.PreferenceStore;
import app.providers.PushNotificationsProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RemoteConfigRepositoryProvider implements Factory {
    public static PushNotificationsProvider provideRemoteConfigRepository(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.providePushNotificationsProvider(preferenceStore));
    }
}
