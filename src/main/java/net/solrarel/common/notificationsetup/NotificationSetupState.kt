/*
 * Holds the notification setup items to show, empty by default.
 */
package net.solrarel.common.notificationsetup

import app.notification.NotificationSetupItem

data class NotificationSetupState(
    val items: List<NotificationSetupItem> = emptyList(),
)
