/*
 * Kinds of notification rule condition, each mapped to a numeric code.
 */
package net.solrarel.data.model.remote.notifications

enum class NotificationRuleAttributeType(val value: Int) {
    PRICE_LIMIT_BELOW(1),
    PRICE_LIMIT_ABOVE(2),
    PERCENTAGE_CHANGE(3),
    PERCENTAGE_CHANGE_TIME_DELTA(4)
}
