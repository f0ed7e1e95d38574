/*
 * Portfolio list item holding a title and two small-balance flags, both false by default.
 */
package net.solrarel.app.portfolio

internal data class DelimiterItem(
    val title: String,
    val showHideSmallBalances: Boolean = false,
    val isSmallBalancesHidden: Boolean = false
) : PortfolioListItem()
