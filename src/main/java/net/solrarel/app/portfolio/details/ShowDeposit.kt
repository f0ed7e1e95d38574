/*
 * PortfolioDetailsConstants subtype holding a currency code and source for a deposit.
 */
package net.solrarel.app.portfolio.details

data class ShowDeposit(
    val currencyCode: String,
    val source: String
) : PortfolioDetailsConstants()
