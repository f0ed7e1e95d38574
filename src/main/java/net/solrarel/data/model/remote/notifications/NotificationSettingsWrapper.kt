package net.solrarel.data.model.remote.notifications

import y5.c_2

/**
 * data is not nullable, but an empty list is still a valid value.
 */
data class NotificationSettingsWrapper(
    @c_2("data") val data: List<NotificationSettings>,
)
