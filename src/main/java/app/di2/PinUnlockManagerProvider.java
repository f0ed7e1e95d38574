/*
 * Supplies the PinUnlockManager from AppModule.providePinUnlockManager, given the PinLockProvider
 * from LoginRepositoryProvider and an AppOpenAnalytics. NotificationManagerProvider consumes the
 * result, and a null throws NullPointerException.
 */
package app.di2;

import app.providers.PinLockProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.solrarel.common.PinUnlockManager;
import net.solrarel.common.analytics.AppOpenAnalytics;

public abstract class PinUnlockManagerProvider implements Factory {
    public static PinUnlockManager providePinUnlockManager(AppModule appModule, PinLockProvider pinLockProvider, AppOpenAnalytics appOpenAnalytics) {
        return Preconditions.checkNotNullFromProvides(appModule.providePinUnlockManager(pinLockProvider, appOpenAnalytics));
    }
}
