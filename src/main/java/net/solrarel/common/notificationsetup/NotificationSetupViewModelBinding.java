package net.solrarel.common.notificationsetup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// Supplies the view model's class name as a checked, non-null key.
public abstract class NotificationSetupViewModelBinding implements Factory {
    /**
     * Returns the class-name string, not a view model instance.
     */
    public static String getNotificationSetupViewModel() {
        return Preconditions.checkNotNullFromProvides(NotificationSetupViewModelName.getClassName());
    }
}
