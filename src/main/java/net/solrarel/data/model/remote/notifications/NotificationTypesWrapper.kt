package net.solrarel.data.model.remote.notifications

import com.google.gson.annotations.SerializedName as c_2

/**
 * All types come back in one list, with no pagination, unlike LearnWrapper.
 */
data class NotificationTypesWrapper(
    @c_2("data") val data: List<NotificationType>,
)
