/*
 * Data class event: two errors with equal messages compare equal.
 */
package net.solrarel.app.withdrawal.crypto

data class ErrorEvent(val message: String) : WithdrawCryptoEvent()
