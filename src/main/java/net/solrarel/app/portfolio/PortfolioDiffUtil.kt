/*
 * Supplies the view-type constants the adapter switches on and the DiffUtil callback that
 * ListAdapter runs on each submitted list to match old rows with new ones.
 */
package net.solrarel.app.portfolio

import androidx.recyclerview.widget.DiffUtil

object PortfolioDiffUtil {
    const val PORTFOLIO_ITEM = 2
    const val DELIMITER_ITEM = 3
    const val RISK_ITEM = 4
    const val CONVERT_SMALL_BALANCE_ITEM = 5
    /**
     * Delimiters and wallet rows match by title, and any RiskItem matches any other RiskItem.
     * Every other class, ConvertSmallBalanceItem included, falls to false, so that row is removed
     * and reinserted on each update instead of being rebound in place.
     */
    val portfolioDiff = object : DiffUtil.ItemCallback<PortfolioListItem>() {
        override fun areItemsTheSame(
            oldItem: PortfolioListItem,
            newItem: PortfolioListItem,
        ): Boolean {
            return when (oldItem) {
                is DelimiterItem ->
                    if (newItem is DelimiterItem) {
                        oldItem.title == newItem.title
                    } else {
                        false
                    }
                is PortfolioItem ->
                    if (newItem is PortfolioItem) {
                        oldItem.title == newItem.title
                    } else {
                        false
                    }
                is RiskItem ->
                    if (newItem is RiskItem) {
                        true
                    } else {
                        false
                    }
                else -> false
            }
        }

        override fun areContentsTheSame(
            oldItem: PortfolioListItem,
            newItem: PortfolioListItem,
        ): Boolean {
            // Relies on equals; for the data class PortfolioItem this compares every field, so a
            // changed balance string or tags list triggers a rebind.
            return oldItem == newItem
        }
    }
}
