/*
 * Supplies the DiffUtil callback that decides which open-order rows are the same row and whether
 * their content changed.
 */
package net.solrarel.app.trade.openorders.adapter

import androidx.recyclerview.widget.DiffUtil

object OpenOrderDiffs {
    private val openOrdersDiff = object : DiffUtil.ItemCallback<OpenOrderListItem>() {
        override fun areItemsTheSame(
            firstItem: OpenOrderListItem,
            secondItem: OpenOrderListItem
        ) = when {
            // Two LoadingItem values always match, order rows match by id, and any other pairing,
            // headers included, counts as different.
            firstItem is LoadingItem && secondItem is LoadingItem -> true
            firstItem is OpenOrderItem && secondItem is OpenOrderItem -> {
                firstItem.id == secondItem.id
            }

            else -> false
        }

        override fun areContentsTheSame(
            firstItem: OpenOrderListItem,
            secondItem: OpenOrderListItem
        ) = firstItem == secondItem
    }

    fun getOpenOrdersDiff() = openOrdersDiff
}
