/*
 * State that holds only an email address, as a single text value.
 */
package net.solrarel.onboarding.emailcheck

data class EmailCheckState(val email: String)
