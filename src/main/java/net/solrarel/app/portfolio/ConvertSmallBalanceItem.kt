/*
 * A PortfolioListItem row carrying one text; rows with equal text are equal.
 */
package net.solrarel.app.portfolio

data class ConvertSmallBalanceItem(val text: String) : PortfolioListItem()
