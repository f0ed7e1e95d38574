/*
 * A single callback, handle, that takes no input and returns nothing, used for notification setup.
 */
package net.solrarel.common.notificationsetup;

public interface NotificationSetupHandler {
    void handle();
}
