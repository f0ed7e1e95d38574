/*
 * Common base type for withdraw overview events such as ShowError.
 */
package net.solrarel.app.withdrawal.overview

abstract class WithdrawOverviewEvent
