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
