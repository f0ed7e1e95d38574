/*
 * Singleton NotificationsEvent carrying no data; the private constructor makes INSTANCE the only
 * object, so it can be matched by identity.
 */
package net.solrarel.app.settings.notifications;

public final class NotificationsEmptyState extends NotificationsEvent {

    public static final int $stable = 0;

    public static final NotificationsEmptyState INSTANCE = new NotificationsEmptyState();

    private NotificationsEmptyState() {
        super();
    }

}
