/*
 * Root type for rows of the notification settings list, matched exhaustively by the adapter.
 */
package net.solrarel.app.settings.notifications

sealed class NotificationListItem
