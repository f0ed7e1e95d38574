/*
 * Data class event: two errors with equal messages compare equal.
 */
package net.solrarel.app.withdrawal.fiattwofa

data class ErrorEvent(val message: String) : Withdrawal2FaEvent()
