/*
 * Carries the code string; equal codes make equal events.
 */
package net.solrarel.app.withdrawal.fiattwofa

data class AddCodeEvent(val code: String) : Withdrawal2FaEvent()
