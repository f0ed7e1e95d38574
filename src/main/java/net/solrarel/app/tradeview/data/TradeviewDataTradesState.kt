/*
 * Live trade list items, plus whether the list should jump back to its top.
 */
package net.solrarel.app.tradeview.data

import net.solrarel.app.tradeview.adapter.live_trades.TradeListItem

data class TradeviewDataTradesState(val items: List<TradeListItem>, val scrollToTop: Boolean)
