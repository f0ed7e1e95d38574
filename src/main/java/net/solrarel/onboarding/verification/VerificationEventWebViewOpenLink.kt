/*
 * Carries an external link the web page asked to open; it may be null.
 */
package net.solrarel.onboarding.verification

data class VerificationEventWebViewOpenLink(
    val url: String?
) : VerificationEvent()
