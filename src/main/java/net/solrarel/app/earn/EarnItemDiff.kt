/*
 * Supplies the view-type constants and the DiffUtil callback that EarnAdapter uses. Identity
 * depends on kind and name, so an available item never matches an active one even when both have
 * the same name. Contents are compared with equals on the items.
 */
package net.solrarel.app.earn

import androidx.recyclerview.widget.DiffUtil
import net.solrarel.common.earn.EarnActiveItem
import net.solrarel.common.earn.EarnAvailableItem
import net.solrarel.common.earn.EarnHeaderItem
import net.solrarel.common.earn.EarnItem

abstract class EarnItemDiff {

    companion object {
        /**
         * EarnAdapter.getItemViewType returns these values and onCreateViewHolder switches on
         * them, so they must stay distinct.
         */
        const val HEADER_ITEM = 0
        const val EARN_AVAILABLE_ITEM = 1
        const val EARN_ACTIVE_ITEM = 2

        private val earnDiff = object : DiffUtil.ItemCallback<EarnItem>() {
            // Headers always match; other items of the same kind match by name.
            override fun areItemsTheSame(firstItem: EarnItem, secondItem: EarnItem): Boolean =
                when {
                    (firstItem is EarnHeaderItem && secondItem is EarnHeaderItem) -> true
                    (firstItem is EarnAvailableItem && secondItem is EarnAvailableItem) -> {
                        // For example, two EarnAvailableItem values with the same name but
                        // different apy match here. DiffUtil then calls areContentsTheSame and
                        // updates that row rather than removing it and inserting a new one.
                        firstItem.name == secondItem.name
                    }
                    (firstItem is EarnActiveItem && secondItem is EarnActiveItem) -> {
                        firstItem.name == secondItem.name
                    }

                    else -> {
                        false
                    }
                }

            override fun areContentsTheSame(firstItem: EarnItem, secondItem: EarnItem): Boolean = firstItem == secondItem
        }

        /**
         * Every caller gets the one shared callback instance through this getter.
         */
        val diffCallback: DiffUtil.ItemCallback<EarnItem>
            get() = earnDiff
    }
}
