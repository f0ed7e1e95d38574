/*
 * Carries the code string; equal codes make equal events.
 */
package net.solrarel.app.withdrawal.cryptotwofa

data class SubmitCode(val code: String) : Withdrawal2FaCryptoEvent()
