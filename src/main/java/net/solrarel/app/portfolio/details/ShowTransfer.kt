/*
 * PortfolioDetailsConstants subtype holding the full Currency object for a transfer.
 */
package net.solrarel.app.portfolio.details

import net.solrarel.data.model.remote.Currency

data class ShowTransfer(
    val currency: Currency
) : PortfolioDetailsConstants()
