/*
 * The two verification flow versions passed to onVerificationStarted with an id.
 */
package net.solrarel.onboarding.verification

enum class VerificationVersion {
    V1,
    V2,
}
