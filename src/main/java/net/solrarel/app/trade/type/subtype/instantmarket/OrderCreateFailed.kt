/*
 * Event reporting a failed order, with an optional error message.
 */
package net.solrarel.app.trade.type.subtype.instantmarket

data class OrderCreateFailed(val errorMsg: String?) : TradeEvent()
