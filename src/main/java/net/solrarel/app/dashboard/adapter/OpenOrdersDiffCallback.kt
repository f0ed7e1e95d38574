/*
 * Tells DiffUtil how to match and compare rows of the short open-orders list, where each row is an
 * order item or a header. Orders match by id and headers by title. Any other pairing never
 * matches, and that includes mixed kinds and any other subtype of OpenOrderListItem. Matched rows
 * count as unchanged only when equals holds.
 */
package net.solrarel.app.dashboard.adapter

import androidx.recyclerview.widget.DiffUtil
import net.solrarel.app.trade.openorders.adapter.OpenOrderHeaderItem
import net.solrarel.app.trade.openorders.adapter.OpenOrderItem
import net.solrarel.app.trade.openorders.adapter.OpenOrderListItem

object OpenOrdersDiffCallback {
    fun getOpenOrdersShortDiff(): DiffUtil.ItemCallback<OpenOrderListItem> = openOrdersShortDiff

    private val openOrdersShortDiff = object : DiffUtil.ItemCallback<OpenOrderListItem>() {
        override fun areItemsTheSame(
            firstItem: OpenOrderListItem,
            secondItem: OpenOrderListItem
        ): Boolean {
            return if (firstItem is OpenOrderItem && secondItem is OpenOrderItem) {
                firstItem.id == secondItem.id
            } else if (firstItem is OpenOrderHeaderItem && secondItem is OpenOrderHeaderItem) {
                firstItem.title == secondItem.title
            } else {
                false
            }
        }

        override fun areContentsTheSame(
            firstItem: OpenOrderListItem,
            secondItem: OpenOrderListItem
        ): Boolean {
            return firstItem == secondItem
        }
    }
}
