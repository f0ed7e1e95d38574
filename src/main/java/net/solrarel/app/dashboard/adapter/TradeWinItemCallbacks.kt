/*
 * Supplies the diff callback for dashboard items of type DashboardSealedBase. Three trade-win item
 * kinds are matched by their id, while the header kind has no id and always matches itself.
 */
package net.solrarel.app.dashboard.adapter

import androidx.recyclerview.widget.DiffUtil

abstract class TradeWinItemCallbacks {

    companion object {
        val tradeWinDiff: DiffUtil.ItemCallback<DashboardSealedBase> =
            object : DiffUtil.ItemCallback<DashboardSealedBase>() {

                override fun areItemsTheSame(firstItem: DashboardSealedBase, secondItem: DashboardSealedBase): Boolean =
                    when {
                        firstItem is TradeWinItem && secondItem is TradeWinItem -> firstItem.id == secondItem.id
                        firstItem is TradeWinEnrolledItem && secondItem is TradeWinEnrolledItem -> firstItem.id == secondItem.id
                        firstItem is TradeWinCampaignEndItem && secondItem is TradeWinCampaignEndItem -> firstItem.id == secondItem.id
                        firstItem is TradeWinHeaderItem && secondItem is TradeWinHeaderItem -> true
                        else -> false
                    }

                // This relies on equality of the items, so a matched item whose fields differ is
                // rebound with its new content.
                override fun areContentsTheSame(firstItem: DashboardSealedBase, secondItem: DashboardSealedBase): Boolean =
                    firstItem == secondItem
            }
    }
}
