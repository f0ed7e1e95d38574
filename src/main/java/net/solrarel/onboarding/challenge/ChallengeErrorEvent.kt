/*
 * A challenge event that carries an error message as plain text.
 */
package net.solrarel.onboarding.challenge

data class ChallengeErrorEvent(val message: String) : ChallengeEvent()
