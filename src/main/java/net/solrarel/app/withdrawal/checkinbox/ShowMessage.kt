/*
 * A single event variant that carries a nullable text message for display.
 */
package net.solrarel.app.withdrawal.checkinbox

data class ShowMessage(val error: String?) : WithdrawalCheckInboxEvent()
