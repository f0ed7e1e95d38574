/*
 * A TradeTypeEvent that carries a nullable error message string.
 */
package net.solrarel.app.trade.type.subtype.limitstop

data class OrderCreateFailed(val errorMsg: String?) : TradeTypeEvent()
