/*
 * Provides the DiffUtil callback for blocked-feature rows: rows are the same item when their
 * titles match, and unchanged when they are equal.
 */
package net.solrarel.app.featureblocked

import androidx.recyclerview.widget.DiffUtil

fun getDiff() = platformStatusDiff

private val platformStatusDiff = object : DiffUtil.ItemCallback<FeatureBlockedItem>() {

    override fun areItemsTheSame(
        oldItem: FeatureBlockedItem,
        newItem: FeatureBlockedItem,
    ) = sameKey(oldItem, newItem)

    override fun areContentsTheSame(
        oldItem: FeatureBlockedItem,
        newItem: FeatureBlockedItem,
    ) = contentsEqual(oldItem, newItem)

    private fun sameKey(
        firstItem: FeatureBlockedItem,
        secondItem: FeatureBlockedItem,
    ): Boolean {
        // Title is the key, so two rows with the same title count as one item whose content is
        // then compared by equals.
        return firstItem.title == secondItem.title
    }

    private fun contentsEqual(
        oldItem: FeatureBlockedItem,
        newItem: FeatureBlockedItem,
    ): Boolean {
        return oldItem == newItem
    }
}
