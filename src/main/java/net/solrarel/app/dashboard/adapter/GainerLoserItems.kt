package net.solrarel.app.dashboard.adapter

/**
 * The gainers and losers row of DashboardSectionAdapter: one horizontal list of items.
 */
data class GainerLoserItems(
    val items: List<GainersLosersItem>
) : DashboardListItem()
