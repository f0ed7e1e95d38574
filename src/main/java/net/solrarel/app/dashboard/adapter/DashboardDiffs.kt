/*
 * Holds the banner section's view type and its DiffUtil callback.
 */
package net.solrarel.app.dashboard.adapter

import androidx.recyclerview.widget.DiffUtil

internal object DashboardDiffs {

    const val BANNERS_ITEM = 0
    val bannersSectionDiff = object : DiffUtil.ItemCallback<DashboardCardItem>() {
        override fun areItemsTheSame(
            oldItem: DashboardCardItem,
            newItem: DashboardCardItem,
        ): Boolean = when {
            // Two BannerItems are the same row only if their banner lists are equal, so a changed
            // list replaces the row; other pairs never match.
            oldItem is BannerItems && newItem is BannerItems ->
                oldItem.banners == newItem.banners
            else -> false
        }

        override fun areContentsTheSame(
            oldItem: DashboardCardItem,
            newItem: DashboardCardItem,
        ): Boolean = oldItem == newItem
    }
}
