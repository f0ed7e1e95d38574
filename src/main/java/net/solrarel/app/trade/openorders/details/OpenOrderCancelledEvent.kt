package net.solrarel.app.trade.openorders.details

/**
 * The order with this id was cancelled.
 */
data class OpenOrderCancelledEvent(val orderId: String) : OpenOrderDetailsHolder()
