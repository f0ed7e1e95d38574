/*
 * PortfolioDetailsConstants subtype holding the trading pair string for a trade view.
 */
package net.solrarel.app.portfolio.details

data class ShowTradeView(
    val pair: String
) : PortfolioDetailsConstants()
