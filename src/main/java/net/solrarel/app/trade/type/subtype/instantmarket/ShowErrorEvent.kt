package net.solrarel.app.trade.type.subtype.instantmarket

/**
 * The order failed with this message.
 */
data class ShowErrorEvent(val message: String) : TradeEvent()
