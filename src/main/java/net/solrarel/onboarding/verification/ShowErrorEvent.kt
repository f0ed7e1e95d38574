/*
 * A verification event carrying an error message as a plain string.
 */
package net.solrarel.onboarding.verification

data class ShowErrorEvent(val message: String) : VerificationEvent()
