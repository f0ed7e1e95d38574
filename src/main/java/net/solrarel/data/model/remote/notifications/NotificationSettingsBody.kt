package net.solrarel.data.model.remote.notifications

import y5.c_2

/**
 * This body carries only the new-assets toggle and none of the other settings.
 */
data class NotificationSettingsBody(
    @c_2("newAssetsEnabled") val newAssetsEnabled: Boolean,
)
