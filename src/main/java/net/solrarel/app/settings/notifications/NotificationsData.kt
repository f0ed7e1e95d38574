/*
 * Wraps the NotificationListItem rows; equality compares the lists element by element.
 */
package net.solrarel.app.settings.notifications

data class NotificationsData(val notificationItems: List<NotificationListItem>)
