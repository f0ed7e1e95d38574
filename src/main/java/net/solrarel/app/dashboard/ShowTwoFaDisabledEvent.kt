package net.solrarel.app.dashboard

/**
 * Tells the user that two-factor authentication must be enabled first.
 */
object ShowTwoFaDisabledEvent : DashboardPrompt()
