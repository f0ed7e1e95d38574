/*
 * The closed root type for one-off events that the check-inbox screen observes.
 */
package net.solrarel.app.withdrawal.checkinbox

sealed class WithdrawalCheckInboxEvent
