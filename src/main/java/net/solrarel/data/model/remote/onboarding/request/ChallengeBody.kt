/*
 * Wraps one code; Gson keys it by its property name.
 */
package net.solrarel.data.model.remote.onboarding.request

data class ChallengeBody(
    val code: String,
)
