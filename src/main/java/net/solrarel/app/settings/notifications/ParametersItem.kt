/*
 * A clickable row in the notification list with a title and an id.
 */
package net.solrarel.app.settings.notifications

data class ParametersItem(
    val title: String,
    val id: Int,
) : NotificationListItem()
