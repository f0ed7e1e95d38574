package net.solrarel.app.withdrawal.cryptotwofa

/**
 * Sealed so that a `when` over the events must handle every kind.
 */
sealed class Withdrawal2FaCryptoEvent
