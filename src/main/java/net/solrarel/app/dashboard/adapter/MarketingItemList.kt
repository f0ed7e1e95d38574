package net.solrarel.app.dashboard.adapter

/**
 * The marketing row of DashboardAdapter: one horizontal list of banners.
 */
data class MarketingItemList(
    val banners: List<MarketingItemBase>
) : DashboardItem2()
