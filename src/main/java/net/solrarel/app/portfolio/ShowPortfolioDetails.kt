/*
 * Portfolio event that carries the payload used to show portfolio details.
 */
package net.solrarel.app.portfolio

import net.solrarel.app.portfolio.details.PortfolioDetailsPayload

data class ShowPortfolioDetails(val payload: PortfolioDetailsPayload): PortfolioEvent()
