package net.solrarel.app.tradeview

/**
 * Opens the url outside the app.
 */
data class OpenUrlEvent(val url: String) : TradeviewEvent()
