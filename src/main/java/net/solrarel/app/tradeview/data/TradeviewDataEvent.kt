package net.solrarel.app.tradeview.data

/**
 * Opens the full-size data screen the payload describes.
 */
data class TradeviewDataEvent(val destination: TradeviewDataPayload) : TradeviewDataBase()
