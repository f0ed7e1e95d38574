/*
 * Tells ListAdapter how to match indicators between lists and when a matched row must be rebound.
 */
package net.solrarel.app.tradeview.indicators

import androidx.recyclerview.widget.DiffUtil
import net.solrarel.data.model.local.Indicator

@Suppress("FunctionNaming")
internal val IndicatorDiffCallbacks =
    object : DiffUtil.ItemCallback<Indicator>() {
        // Rows are matched by type, so toggling a selection counts as the same item with changed
        // contents and the row is rebound in place.
        override fun areItemsTheSame(firstItem: Indicator, secondItem: Indicator): Boolean {
            return firstItem.type == secondItem.type
        }

        override fun areContentsTheSame(firstItem: Indicator, secondItem: Indicator): Boolean {
            // Indicator is a data class (it has copy), so this compares type and isSelected.
            return firstItem == secondItem
        }
    }
