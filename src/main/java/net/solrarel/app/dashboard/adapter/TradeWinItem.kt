/*
 * TradeWin card data; ctaTitle is private but still takes part in equality.
 */
package net.solrarel.app.dashboard.adapter

data class TradeWinItem(
    val id: String,
    val title: String,
    val subtitle: String,
    private val ctaTitle: String,
    val imageUrl: String,
) : DashboardSealedBase()
