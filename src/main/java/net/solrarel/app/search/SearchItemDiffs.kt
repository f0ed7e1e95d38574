/*
 * Holds the single view type constant and one shared DiffUtil callback for search results. Two
 * items count as the same row when their ids match. Their contents count as unchanged only when
 * the whole items compare equal with ==.
 */
package net.solrarel.app.search

import androidx.recyclerview.widget.DiffUtil
import net.solrarel.app.search.SearchItem

abstract class SearchItemDiffs {
    companion object {
        const val GENERIC_ITEM = 0

        private val itemsDiff = object : DiffUtil.ItemCallback<SearchItem>() {
            override fun areItemsTheSame(firstItem: SearchItem, secondItem: SearchItem): Boolean {
                return firstItem.id == secondItem.id
            }

            override fun areContentsTheSame(
                firstItem: SearchItem,
                secondItem: SearchItem
            ): Boolean {
                return firstItem == secondItem
            }
        }

        fun getItemsDiff() = itemsDiff
    }
}
