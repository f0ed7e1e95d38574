package app.di2;

import app.prefs.PreferenceStore;
import app.providers.NotificationStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NotificationRepositoryProvider implements Factory {
    public static NotificationStore provideNotificationRepository(AppModule appModule, PreferenceStore preferenceStore) {
        // The NotificationStore is made from PreferenceStore. A null return throws
        // NullPointerException.
        return (NotificationStore) Preconditions.checkNotNullFromProvides(appModule.provideNotificationStore(preferenceStore));
    }
}
