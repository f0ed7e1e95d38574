/*
 * DiffUtil callback for comparing fund rows, plus the view-type constant that deposit rows map to.
 */
package net.solrarel.app.selectfunds

import androidx.recyclerview.widget.DiffUtil

object DepositFundItems {
    val itemsDiff = object : DiffUtil.ItemCallback<FundItem>() {
        override fun areContentsTheSame(oldItem: FundItem, newItem: FundItem): Boolean {
            return contentsEqual(oldItem, newItem)
        }

        override fun areItemsTheSame(oldItem: FundItem, newItem: FundItem): Boolean {
            return itemsEqual(oldItem, newItem)
        }

        // Any two deposit items count as the same item whatever their fields; items of any other
        // type never match.
        fun itemsEqual(firstItem: FundItem, secondItem: FundItem): Boolean {
            return when {
                firstItem is DepositFundItem && secondItem is DepositFundItem -> true
                else -> false
            }
        }

        // Uses data-class equality over all six fields, so a change in balance text or isSelected
        // marks the row as changed.
        fun contentsEqual(firstItem: FundItem, secondItem: FundItem): Boolean {
            return when {
                firstItem is DepositFundItem && secondItem is DepositFundItem -> firstItem == secondItem
                else -> false
            }
        }
    }

    const val DEPOSIT_FUND_ITEM  = 0
}
