/*
 * Supplies the PushNotificationHandler from AppModule.providePushNotificationManager, passing the
 * push token use case, PushNotificationsProvider, ScreenParams and PinUnlockManager in that order.
 */
package app.di2;

import app.files.ScreenParams;
import app.providers.PushNotificationsProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.solrarel.common.PinUnlockManager;
import net.solrarel.common.notifications.PushNotificationHandler;
import net.solrarel.data.useCase.api.RegisterPushTokenUseCase;

public abstract class NotificationManagerProvider implements Factory {
    /**
     * Its inputs are the types that RemoteConfigRepositoryProvider, CacheStoreProvider and
     * PinUnlockManagerProvider return. A null handler throws NullPointerException.
     */
    public static PushNotificationHandler provideNotificationManager(AppModule appModule, RegisterPushTokenUseCase registerPushTokenUseCase, PushNotificationsProvider pushNotificationsProvider, ScreenParams screenParams, PinUnlockManager pinUnlockManager) {
        return Preconditions.checkNotNullFromProvides(appModule.providePushNotificationManager(registerPushTokenUseCase, pushNotificationsProvider, screenParams, pinUnlockManager));
    }
}
