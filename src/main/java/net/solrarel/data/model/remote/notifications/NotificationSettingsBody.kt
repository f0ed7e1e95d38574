package net.solrarel.data.model.remote.notifications

import com.google.gson.annotations.SerializedName as c_2

/**
 * This body carries only the new-assets toggle and none of the other settings.
 */
data class NotificationSettingsBody(
    @c_2("newAssetsEnabled") val newAssetsEnabled: Boolean,
)
