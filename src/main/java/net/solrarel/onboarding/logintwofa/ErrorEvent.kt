/*
 * A login two-factor event that carries an error message as text.
 */
package net.solrarel.onboarding.logintwofa

data class ErrorEvent(val message: String) : LoginTwoFaEvent()
