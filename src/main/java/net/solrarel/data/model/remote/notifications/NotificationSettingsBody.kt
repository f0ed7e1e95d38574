/*
 * Request body that carries only the toggle for new-asset notifications.
 */
package net.solrarel.data.model.remote.notifications

import com.google.gson.annotations.SerializedName

data class NotificationSettingsBody(
    @SerializedName("newAssetsEnabled") val newAssetsEnabled: Boolean,
)
