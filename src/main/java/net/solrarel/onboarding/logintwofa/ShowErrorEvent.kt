/*
 * A login two-factor event holding a message, a type distinct from ErrorEvent.
 */
package net.solrarel.onboarding.logintwofa

data class ShowErrorEvent(val message: String) : LoginTwoFaEvent()
