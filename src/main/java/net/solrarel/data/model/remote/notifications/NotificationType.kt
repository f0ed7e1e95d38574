package net.solrarel.data.model.remote.notifications

import com.google.gson.annotations.SerializedName as c_2

/**
 * The value is a raw Int, so numbers with no NotificationContentType entry still fit.
 */
data class NotificationType(
    @c_2("notificationContentTypeName") val notificationContentTypeName: String,
    @c_2("notificationContentTypeValue") val notificationContentTypeValue: Int,
)
