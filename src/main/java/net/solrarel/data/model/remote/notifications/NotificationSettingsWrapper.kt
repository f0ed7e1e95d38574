/*
 * Response envelope holding the list of notification settings under the "data" key.
 */
package net.solrarel.data.model.remote.notifications

import com.google.gson.annotations.SerializedName

data class NotificationSettingsWrapper(
    @SerializedName("data") val data: List<NotificationSettings>,
)
