/*
 * PortfolioDetailsConstants subtype holding a currency code and source for a withdrawal.
 */
package net.solrarel.app.portfolio.details

data class ShowWithdrawal(
    val currencyCode: String,
    val source: String
) : PortfolioDetailsConstants()
