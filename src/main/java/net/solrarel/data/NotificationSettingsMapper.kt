/*
 * Extracts the notification settings list from its wrapper's data field as an untyped list.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.notifications.NotificationSettingsWrapper

object NotificationSettingsMapper: Function<NotificationSettingsWrapper, List<*>> {
    override fun apply(wrapper: NotificationSettingsWrapper) = wrapper.data
}
