package net.solrarel.data.model.remote.notifications

import com.google.gson.annotations.SerializedName as c_2

/**
 * currencyPair and ruleAttributes are nullable, so callers must handle null as well as empty.
 */
data class NotificationSettings(
    @c_2("pushNotificationEnabled") val pushNotificationEnabled: Boolean,
    @c_2("currencyPair") val currencyPair: String?,
    @c_2("notificationContentType") val notificationContentType: Int,
    @c_2("ruleAttributes") val ruleAttributes: List<NotificationRuleAttributes>?,
)
