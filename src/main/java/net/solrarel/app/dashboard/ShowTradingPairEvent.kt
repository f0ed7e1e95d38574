package net.solrarel.app.dashboard

/**
 * Opens the chart of the trading pair.
 */
data class ShowTradingPairEvent(val tradingPair: String) : DashboardPrompt()
