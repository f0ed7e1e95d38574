/*
 * An AddPriceAlertEvent reporting an added alert, with its title, its message and the updated
 * notification settings.
 */
package net.solrarel.app.settings.notifications.addpricealert

import net.solrarel.data.model.remote.notifications.NotificationSettings

data class PriceAlertAdded(
    val title: String,
    val message: String,
    val pushNotificationSettings: List<NotificationSettings>
) : AddPriceAlertEvent()
