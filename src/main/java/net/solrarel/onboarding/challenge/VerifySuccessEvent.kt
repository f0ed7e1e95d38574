/*
 * A challenge event with no payload, kept as one shared object.
 */
package net.solrarel.onboarding.challenge

object VerifySuccessEvent : ChallengeEvent()
