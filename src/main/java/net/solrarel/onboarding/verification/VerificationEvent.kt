/*
 * Sealed base type for the one-shot events sent to the verification screen.
 */
package net.solrarel.onboarding.verification

sealed class VerificationEvent
