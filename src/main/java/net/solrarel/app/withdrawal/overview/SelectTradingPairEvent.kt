package net.solrarel.app.withdrawal.overview

/**
 * The withdrawal went through without an email step; subtitle is the formatted withdrawn amount
 * shown in the success dialog.
 */
data class SelectTradingPairEvent(val subtitle: String) : WithdrawOverviewEvent()
