package net.solrarel.data.model.remote.notifications

import y5.c_2

/**
 * The value is a raw Int, so numbers with no NotificationContentType entry still fit.
 */
data class NotificationType(
    @c_2("notificationContentTypeName") val notificationContentTypeName: String,
    @c_2("notificationContentTypeValue") val notificationContentTypeValue: Int,
)
