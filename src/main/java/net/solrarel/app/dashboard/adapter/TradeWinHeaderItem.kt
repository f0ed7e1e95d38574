/*
 * TradeWin header row data: a title plus flags for the disclaimer and dismiss prompt.
 */
package net.solrarel.app.dashboard.adapter

internal data class TradeWinHeaderItem(
    val title: String,
    val showDisclaimer: Boolean,
    val showDismissPrompt: Boolean,
) : DashboardSealedBase()
