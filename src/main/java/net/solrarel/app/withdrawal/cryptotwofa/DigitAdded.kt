/*
 * Carries one digit as a String; equal digits compare equal.
 */
package net.solrarel.app.withdrawal.cryptotwofa

data class DigitAdded(val digit: String) : Withdrawal2FaCryptoEvent()
