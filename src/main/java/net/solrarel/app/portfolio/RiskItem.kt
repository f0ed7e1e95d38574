/*
 * Portfolio list row that holds the URL of a risk disclaimer.
 */
package net.solrarel.app.portfolio

data class RiskItem(val riskDisclaimerUrl: String) : PortfolioListItem()
