/*
 * Campaign-end row data for TradeWin, holding an id, title, subtitle and image URL.
 */
package net.solrarel.app.dashboard.adapter

internal data class TradeWinCampaignEndItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
) : DashboardSealedBase()
