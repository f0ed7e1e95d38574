/*
 * Marketing header row data; action is private yet still counts in equality.
 */
package net.solrarel.app.dashboard.adapter

internal data class MarketingHeaderItem(
    val title: String,
    private val action: String,
) : DashboardItem2()
