package net.solrarel.common.extensions

import net.solrarel.data.extensions.capitalizeFirst

/**
 * A raw type name as a label: underscores become spaces and only the first letter is upper case,
 * so "ripple_deposit" and "RIPPLE_DEPOSIT" both read "Ripple deposit".
 */
fun String.toDisplayName(): String = replace('_', ' ').lowercase().capitalizeFirst()

/**
 * Compares two texts ignoring case; two nulls count as the same.
 */
fun isSameText(first: String?, second: String?): Boolean = first.equals(second, ignoreCase = true)

/**
 * The placeholder a text resource marks the place of its link text with.
 */
private const val LINK_ACTION_PLACEHOLDER = "{action}"

/**
 * Puts actionText in place of the {action} placeholder (every occurrence).
 */
fun String.formatWith(actionText: String): String = replace(LINK_ACTION_PLACEHOLDER, actionText)

/**
 * Makes sure the text holds actionText, so a link span over actionText finds it: the {action}
 * placeholder is replaced, a text that already ends with (or holds) actionText is kept, any other
 * text gets actionText appended after a space.
 */
fun String.withLinkText(actionText: String): String = when {
    contains(LINK_ACTION_PLACEHOLDER) -> formatWith(actionText)
    actionText.isEmpty() || contains(actionText) -> this
    else -> "$this $actionText"
}
