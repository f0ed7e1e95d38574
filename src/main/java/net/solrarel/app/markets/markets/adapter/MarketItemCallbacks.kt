/*
 * Supplies the shared DiffUtil callback that the markets ListAdapter uses to match old and new
 * rows, plus the chart animation duration the adapter uses. Header rows are matched by title and
 * market rows by trading pair; contents are then compared with equals.
 */
package net.solrarel.app.markets.markets.adapter

import androidx.recyclerview.widget.DiffUtil

abstract class MarketItemCallbacks {
    companion object {

        private const val HEADER_ITEM: Int = 0
        private const val MARKET_ITEM: Int = 1
        private const val RISK_ITEM: Int = 2
        const val GRAPH_ANIMATION_DURATION = 700

        fun getDiffCallback() = diffCallback

        private val diffCallback = object : DiffUtil.ItemCallback<MarketAdapterItem>() {

            override fun areItemsTheSame(
                oldItem: MarketAdapterItem,
                newItem: MarketAdapterItem,
            ): Boolean {
                // Any other pairing, including two RiskItems or items of different kinds, yields
                // false, so DiffUtil treats the pair as one removed row and one inserted row.
                return if (oldItem is HeaderItem && newItem is HeaderItem) {
                    oldItem.title == newItem.title
                } else if (oldItem is MarketItem && newItem is MarketItem) {
                    oldItem.tradingPair == newItem.tradingPair
                } else {
                    false
                }
            }

            // Relies on the items' equals; for a data class such as RiskItem this compares every
            // constructor property.
            override fun areContentsTheSame(
                oldItem: MarketAdapterItem,
                newItem: MarketAdapterItem,
            ): Boolean =
                oldItem == newItem
        }
    }
}
