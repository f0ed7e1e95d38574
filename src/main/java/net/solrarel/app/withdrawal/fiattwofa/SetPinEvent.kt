/*
 * Carries the pin string; equal pins make equal events.
 */
package net.solrarel.app.withdrawal.fiattwofa

data class SetPinEvent(val pin: String) : Withdrawal2FaEvent()
