/*
 * Tradeview data tabs, order book or last trades, private ids.
 */
package net.solrarel.app.navigation

enum class TradeviewDataScreenType(private val id: Int) {
    ORDER_BOOK(0),
    LAST_TRADES(1)
}
