/*
 * Names two kinds of trade data, each carrying a lowercase string code.
 */
package net.solrarel.app.tradeview.data

/**
 * The code is private, so nothing outside this enum can read it.
 */
enum class TradeviewDataType(private val value: String) {
    ORDER_BOOK("order_book"),
    LAST_TRADES("last_trades")
}
