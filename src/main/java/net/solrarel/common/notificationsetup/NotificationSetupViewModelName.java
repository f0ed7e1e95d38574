/*
 * Returns the fixed, fully qualified view model class name that the binding's
 * getNotificationSetupViewModel checks for null and hands out.
 */
package net.solrarel.common.notificationsetup;

public abstract class NotificationSetupViewModelName {
    public static String getClassName() {
        return "net.solrarel.common.notificationsetup.NotificationSetupViewModel";
    }
}
