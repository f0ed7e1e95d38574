/*
 * Response envelope listing notification content types under the "data" key.
 */
package net.solrarel.data.model.remote.notifications

import com.google.gson.annotations.SerializedName

data class NotificationTypesWrapper(
    @SerializedName("data") val data: List<NotificationType>,
)
