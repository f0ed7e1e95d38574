package net.solrarel.data.model.remote.notifications

import y5.c_2

/**
 * All types come back in one list, with no pagination, unlike LearnWrapper.
 */
data class NotificationTypesWrapper(
    @c_2("data") val data: List<NotificationType>,
)
