/*
 * Lifecycle states of a notification rule attribute, each with its numeric code.
 */
package net.solrarel.data.model.remote.notifications

enum class NotificationRuleAttributeStatus(val value: Int) {
    PENDING(1),
    EXECUTED(2),
    CANCELED(3)
}
