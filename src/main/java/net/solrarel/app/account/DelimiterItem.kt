/*
 * An AccountItem with a title and a flag for showing a divider.
 */
package net.solrarel.app.account

internal data class DelimiterItem(
    val title: String,
    val showDivider: Boolean
) : AccountItem()
