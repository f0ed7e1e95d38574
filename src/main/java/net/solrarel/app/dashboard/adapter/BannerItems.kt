/*
 * Dashboard card that wraps an ordered list of BannerItem entries.
 */
package net.solrarel.app.dashboard.adapter

data class BannerItems(
    val banners: List<BannerItem>
) : DashboardCardItem()
