/*
 * Reports that the web view closed; refresh is true only after user info reloads.
 */
package net.solrarel.onboarding.verification

data class VerificationEventWebViewClosed(
    val refresh: Boolean,
    val backStackName: String?
) : VerificationEvent()
