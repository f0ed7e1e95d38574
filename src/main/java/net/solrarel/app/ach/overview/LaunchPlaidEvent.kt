/*
 * AchDepositEvent that carries a single token string for launching the Plaid flow.
 */
package net.solrarel.app.ach.overview

data class LaunchPlaidEvent(val token: String) : AchDepositEvent()
