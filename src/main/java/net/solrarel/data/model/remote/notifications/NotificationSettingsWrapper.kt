package net.solrarel.data.model.remote.notifications

import com.google.gson.annotations.SerializedName as c_2

/**
 * data is not nullable, but an empty list is still a valid value.
 */
data class NotificationSettingsWrapper(
    @c_2("data") val data: List<NotificationSettings>,
)
