/*
 * Settings for one notification category: the push toggle, an optional currency pair, the raw
 * content type number and optional rule conditions.
 */
package net.solrarel.data.model.remote.notifications

import com.google.gson.annotations.SerializedName

data class NotificationSettings(
    @SerializedName("pushNotificationEnabled") val pushNotificationEnabled: Boolean,
    @SerializedName("currencyPair") val currencyPair: String?,
    @SerializedName("notificationContentType") val notificationContentType: Int,
    @SerializedName("ruleAttributes") val ruleAttributes: List<NotificationRuleAttributes>?,
)
