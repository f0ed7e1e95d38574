/*
 * A challenge event with no data, shared as one single instance.
 */
package net.solrarel.onboarding.challenge

object ResendSuccessEvent : ChallengeEvent()
