/*
 * A login two-factor event carrying a completed code as a string.
 */
package net.solrarel.onboarding.logintwofa

data class CodeCompletedEvent(val code: String) : LoginTwoFaEvent()
