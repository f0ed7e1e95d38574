/*
 * Name and numeric value of one notification content type, read from JSON.
 */
package net.solrarel.data.model.remote.notifications

import com.google.gson.annotations.SerializedName

data class NotificationType(
    @SerializedName("notificationContentTypeName") val notificationContentTypeName: String,
    @SerializedName("notificationContentTypeValue") val notificationContentTypeValue: Int,
)
