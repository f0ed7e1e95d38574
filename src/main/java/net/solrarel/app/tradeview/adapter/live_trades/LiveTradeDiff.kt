/*
 * Supplies the DiffUtil item callback that TradeListAdapter passes to ListAdapter. It decides
 * which old and new live-trade rows are the same entry, and whether a matched row must be rebound.
 * Every caller gets the same instance.
 */
package net.solrarel.app.tradeview.adapter.live_trades

import androidx.recyclerview.widget.DiffUtil

object LiveTradeDiff {
    private const val TRADE_ITEM = 0
    private const val SHOW_ALL_ITEM = 1
    private const val HEADER_ITEM = 2
    /**
     * Holds no state, so one instance can serve every adapter that asks for it.
     */
    private val lastTradeDiff = LiveTradeDiffCallback()

    open class LiveTradeDiffCallback : DiffUtil.ItemCallback<TradeListItem>() {

        override fun areContentsTheSame(oldItem: TradeListItem, newItem: TradeListItem) =
            contentsEqual(oldItem, newItem)

        // Header and show-all items match by type, trades by id
        override fun areItemsTheSame(oldItem: TradeListItem, newItem: TradeListItem) =
            itemsEqual(oldItem, newItem)

        // Delegates to equals, which for LiveTradeItem compares all five fields, so a trade that
        // keeps its id but changes price is matched and then rebound in place.
        open fun contentsEqual(oldItem: TradeListItem, newItem: TradeListItem) = oldItem == newItem

        open fun itemsEqual(oldItem: TradeListItem, newItem: TradeListItem) =
            oldItem is LiveTradesContentItem && newItem is LiveTradesContentItem ||
                    oldItem is LiveTradesPlaceholder && newItem is LiveTradesPlaceholder ||
                    (oldItem is LiveTradeItem && newItem is LiveTradeItem && oldItem.id == newItem.id)
    }

    fun getDiffCallback(): LiveTradeDiffCallback {
        return lastTradeDiff
    }
}
