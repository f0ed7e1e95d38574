/*
 * Data for a dashboard list header row: a title and an action label.
 */
package net.solrarel.app.dashboard.adapter

data class GainerLoserHeaderItem(
    val title: String,
    val action: String
) : DashboardListItem()
