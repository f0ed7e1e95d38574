/*
 * Overview event that carries an error message, which may be null.
 */
package net.solrarel.app.withdrawal.overview

data class ShowError(val error: String?) : WithdrawOverviewEvent()
