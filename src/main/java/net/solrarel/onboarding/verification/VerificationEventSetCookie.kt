/*
 * Carries a page URL and the cookie strings to set for it.
 */
package net.solrarel.onboarding.verification

data class VerificationEventSetCookie(
    val url: String,
    val cookies: List<String>
) : VerificationEvent()
