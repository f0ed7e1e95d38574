/*
 * Common supertype of every order-book entry, so rows, the header and the show-all entry share one
 * list in OrderBookAdapter and OrderBookDiff.
 */
package net.solrarel.app.tradeview.adapter.order_book

abstract class OrderBookItem
