/*
 * Immutable state of a verification screen, holding the target URL and token, progress flags and
 * toolbar settings.
 */
package net.solrarel.onboarding.verification

data class VerificationState(
    val verificationVersion: VerificationVersion?,
    val verificationId: String?,
    val url: String,
    val token: String,
    val isLoading: Boolean,
    val isStarted: Boolean,
    val isClosed: Boolean,
    val hideToolbar: Boolean,
    val toolbarTitle: String,
)
