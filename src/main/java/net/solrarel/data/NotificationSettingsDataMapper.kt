/*
 * Unwraps a NotificationSettingsWrapper to its data list, either called directly or passed to
 * RxJava map, where apply delegates to extractData.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.notifications.NotificationSettingsWrapper

internal object NotificationSettingsDataMapper : Function<NotificationSettingsWrapper, List<*>> {

    fun extractData(wrapper: NotificationSettingsWrapper) = wrapper.data

    override fun apply(wrapper: NotificationSettingsWrapper) = extractData(wrapper)
}
