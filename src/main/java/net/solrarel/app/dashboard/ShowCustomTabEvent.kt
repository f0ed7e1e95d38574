package net.solrarel.app.dashboard

/**
 * Opens the url in a custom tab.
 */
data class ShowCustomTabEvent(val url: String) : DashboardPrompt()
