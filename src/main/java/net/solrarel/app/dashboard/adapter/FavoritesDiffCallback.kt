/*
 * Tells DiffUtil how to match and compare rows of the favorites list, whose rows are headers,
 * trading-pair rows or default entries. Rows match by kind plus a key, and contents match by
 * equals, so the item's fields decide whether a matched row is rebound.
 */
package net.solrarel.app.dashboard.adapter

import androidx.recyclerview.widget.DiffUtil

object FavoritesDiffCallback {
    fun getFavoritesDiff(): DiffUtil.ItemCallback<FavoriteItemBase> = favoritesDiff

    private val favoritesDiff = object : DiffUtil.ItemCallback<FavoriteItemBase>() {

        override fun areItemsTheSame(
            firstItem: FavoriteItemBase,
            secondItem: FavoriteItemBase
        ): Boolean {
            // Items of different kinds never match, so a row that changes kind is handled as a
            // removal plus an insertion.
            return if (firstItem is FavoriteHeaderItem && secondItem is FavoriteHeaderItem) {
                firstItem.selectedPricePeriod == secondItem.selectedPricePeriod
            } else if (firstItem is FavoriteItem && secondItem is FavoriteItem) {
                firstItem.tradingPair == secondItem.tradingPair
            } else if (firstItem is DefaultAdapterItem && secondItem is DefaultAdapterItem) {
                true
            } else {
                false
            }
        }

        override fun areContentsTheSame(
            firstItem: FavoriteItemBase,
            secondItem: FavoriteItemBase
        ): Boolean {
            return firstItem == secondItem
        }
    }
}
