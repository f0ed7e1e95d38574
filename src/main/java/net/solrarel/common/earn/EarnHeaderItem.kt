/*
 * Two-title header row placed above a non-empty earn list.
 */
package net.solrarel.common.earn

internal data class EarnHeaderItem(
    val leftTitle: String,
    val rightTitle: String,
) : EarnItem()
