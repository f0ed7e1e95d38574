/*
 * Common supertype for every entry TradeListAdapter shows: trades, the header and the show-all
 * button.
 */
package net.solrarel.app.tradeview.adapter.live_trades

abstract class TradeListItem
