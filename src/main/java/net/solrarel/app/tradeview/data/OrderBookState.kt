package net.solrarel.app.tradeview.data

import net.solrarel.app.tradeview.adapter.order_book.OrderBookItem

/**
 * The order book rows to show, placeholder and show-all rows included.
 */
data class OrderBookState(val items: List<OrderBookItem>)
