package net.solrarel.app.withdrawal.overview

/**
 * Sealed, so a `when` over overview events can be exhaustive.
 */
sealed class WithdrawOverviewEvent
