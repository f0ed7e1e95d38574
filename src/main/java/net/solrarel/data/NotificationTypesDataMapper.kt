/*
 * Unwraps a NotificationTypesWrapper to its data list, either called directly or passed to RxJava
 * map, where apply delegates to extractNotificationTypes.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.notifications.NotificationTypesWrapper

internal object NotificationTypesDataMapper : Function<NotificationTypesWrapper, List<*>> {

    fun extractNotificationTypes(wrapper: NotificationTypesWrapper) = wrapper.data

    override fun apply(wrapper: NotificationTypesWrapper) = extractNotificationTypes(wrapper)
}
