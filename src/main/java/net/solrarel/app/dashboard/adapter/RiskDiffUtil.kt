/*
 * Diff rules for the risk disclaimer list that treat any two RiskItems as the same row with the
 * same content, so a list update never rebinds a row that is already shown.
 */
package net.solrarel.app.dashboard.adapter

import androidx.recyclerview.widget.DiffUtil

object RiskDiffUtil {
    fun getRiskDiff(): DiffUtil.ItemCallback<RiskItem> = riskDiff

    private val riskDiff = object : DiffUtil.ItemCallback<RiskItem>() {
        override fun areItemsTheSame(
            oldItem: RiskItem,
            newItem: RiskItem
        ): Boolean {
            return true
        }

        override fun areContentsTheSame(
            oldItem: RiskItem,
            newItem: RiskItem
        ): Boolean {
            return true
        }
    }
}
