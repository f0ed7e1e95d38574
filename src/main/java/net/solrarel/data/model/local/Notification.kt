/*
 * Pairs optional notification settings with a required notification type; toString prints both
 * fields.
 */
package net.solrarel.data.model.local

import net.solrarel.data.model.remote.notifications.NotificationSettings
import net.solrarel.data.model.remote.notifications.NotificationType

data class Notification(val settings: NotificationSettings?, val type: NotificationType) {
    /**
     * Settings may print as null.
     */
    override fun toString(): String {
        return "Notification(settings=$settings, type=$type)"
    }
}
