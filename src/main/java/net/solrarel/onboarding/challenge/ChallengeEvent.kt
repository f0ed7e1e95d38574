/*
 * Sealed root of one-shot events the challenge view model emits.
 */
package net.solrarel.onboarding.challenge

sealed class ChallengeEvent
