package net.solrarel.app.dashboard

/**
 * Opens the deposit flow; depositPage names the screen that asked for it.
 */
data class ShowDepositEvent(val depositPage: String) : DashboardPrompt()
