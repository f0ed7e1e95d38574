/*
 * Carries the code string; equal codes make equal events.
 */
package net.solrarel.app.withdrawal.cryptotwofa

data class CodeCompleted(val code: String) : Withdrawal2FaCryptoEvent()
