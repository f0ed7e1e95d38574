package net.solrarel.common.notificationsetup;

// Supplies the view model's class name as a checked, non-null key.
public abstract class NotificationSetupViewModelBinding implements dagger.internal.d_2 {
    /**
     * Returns the class-name string, not a view model instance.
     */
    public static String getNotificationSetupViewModel() {
        return (String) dagger.internal.g_2.e(NotificationSetupViewModelName.getClassName());
    }
}
