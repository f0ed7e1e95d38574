/*
 * Event carrying a new preformatted price string for the header.
 */
package net.solrarel.app.tradeview

data class TradeviewUpdateHeaderEvent(
    val price: String
) : TradeviewEvent()
