/*
 * Defines the integer view types for order book rows and the DiffUtil callback that decides row
 * identity and content equality for the adapter built on it.
 */
package net.solrarel.app.trade.type.subtype.limitstop

import androidx.recyclerview.widget.DiffUtil

object LimitStopItems {
    /**
     * These constants must stay distinct, because the adapter picks a different row layout for
     * each value.
     */
    const val HEADER_ITEM = 0
    const val ASK_ITEM = 1
    const val BID_ITEM = 2
    const val TICKER_ITEM = 3

    val itemsDiff: DiffUtil.ItemCallback<ListItem> = object : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) =
            isSameItem(oldItem, newItem)

        // Header and ticker items each match any item of their own type, ask and bid items match
        // only at an equal price, and items of different types never match.
        private fun isSameItem(firstItem: ListItem, secondItem: ListItem): Boolean =
            when {
                firstItem is HeaderItem && secondItem is HeaderItem -> true
                firstItem is TickerItem && secondItem is TickerItem -> true
                firstItem is AskItem && secondItem is AskItem -> firstItem.price == secondItem.price
                firstItem is BidItem && secondItem is BidItem -> firstItem.price == secondItem.price
                else -> false
            }

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
            isSameContent(oldItem, newItem)

        private fun isSameContent(firstItem: ListItem, secondItem: ListItem): Boolean =
            firstItem == secondItem
    }
}
