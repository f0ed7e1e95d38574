package net.solrarel.app.dashboard

/**
 * Switches to the portfolio tab.
 */
object ShowPortfolioEvent : DashboardPrompt()
