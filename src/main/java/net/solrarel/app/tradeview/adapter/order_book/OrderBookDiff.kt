/*
 * Supplies the shared DiffUtil callback for OrderBookAdapter, matching placeholder and content
 * items by type and order-book rows by full equality.
 */
package net.solrarel.app.tradeview.adapter.order_book

import androidx.recyclerview.widget.DiffUtil

object OrderBookDiff {
    private const val ORDER_ITEM = 0
    private const val SHOW_ALL_ITEM = 1
    private const val HEADER_ITEM = 2

    private val diff = object : DiffUtil.ItemCallback<OrderBookItem>() {

        override fun areContentsTheSame(oldItem: OrderBookItem, newItem: OrderBookItem) =
            contentsEqual(oldItem, newItem)

        fun contentsEqual(oldItem: OrderBookItem, newItem: OrderBookItem) =
            oldItem == newItem

        // Header and show-all items match by type, rows by equality
        override fun areItemsTheSame(oldItem: OrderBookItem, newItem: OrderBookItem) =
            itemsEqual(oldItem, newItem)

        // Rows carry no id, so a row whose ask amount changes from 2 to 3 is not the same item:
        // DiffUtil reports a removal plus an insertion, and areContentsTheSame is only reached for
        // rows that are already equal.
        fun itemsEqual(oldItem: OrderBookItem, newItem: OrderBookItem) =
            ((oldItem is OrderBookPlaceholder && newItem is OrderBookPlaceholder)) ||
                    (oldItem is OrderBookContentItem && newItem is OrderBookContentItem) ||
                    oldItem == newItem
    }

    fun getDiffCallback() = diff
}
