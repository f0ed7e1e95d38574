/*
 * A register event carrying the email address whose check is requested.
 */
package net.solrarel.onboarding.register

data class EmailCheckRequested(val email: String) : RegisterEvent()
