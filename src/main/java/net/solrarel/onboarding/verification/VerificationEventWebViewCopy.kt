/*
 * Carries text the web page asked to copy; it may be null.
 */
package net.solrarel.onboarding.verification

data class VerificationEventWebViewCopy(
    val content: String?
) : VerificationEvent()
