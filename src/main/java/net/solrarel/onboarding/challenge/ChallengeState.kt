/*
 * Screen data for code entry: typed code and formatted subtitle text.
 */
package net.solrarel.onboarding.challenge

data class ChallengeState(
    val code: String,
    val subtitle: String
)
