/*
 * A switch row in the notification list, with a checked state and a description.
 */
package net.solrarel.app.settings.notifications

data class ToggleItem(
    val title: String,
    val isChecked: Boolean,
    val id: Int,
    val description: String,
) : NotificationListItem()
