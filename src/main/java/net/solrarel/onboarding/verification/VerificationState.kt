package net.solrarel.onboarding.verification

/**
 * Being a data class, each state change goes through copy(), leaving earlier instances unchanged.
 */
data class VerificationState(
    val verificationVersion: VerificationVersion?,
    val verificationId: String?,
    val url: String,
    val fidoToken: String,
    val withLiveness: Boolean,
    val verificationTypeV2: Boolean,
    val verificationTypeShown: Boolean,
    val hideToolbar: Boolean,
    val toolbarTitle: String,
)
