/*
 * Event that carries the full list of notification settings after a price alert change. As with
 * any List, equality compares the elements pairwise in order, and the hash is taken from the whole
 * list.
 */
package net.solrarel.app.viewmodels

import net.solrarel.data.model.remote.notifications.NotificationSettings

class PriceAlertsRefresh(val pushNotificationSettings: List<NotificationSettings>) : RefreshEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceAlertsRefresh) return false

        if (pushNotificationSettings != other.pushNotificationSettings) return false

        return true
    }

    override fun hashCode(): Int {
        return pushNotificationSettings.hashCode()
    }

    override fun toString(): String {
        return "RefreshPriceAlerts(pushNotificationSettings=$pushNotificationSettings)"
    }

}
