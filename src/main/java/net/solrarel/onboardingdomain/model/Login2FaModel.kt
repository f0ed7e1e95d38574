/*
 * Outcome of a two-factor login step; errorMessage defaults to null when not given.
 */
package net.solrarel.onboardingdomain.model

data class Login2FaModel(
    val success: Boolean,
    val errorMessage : String? = null
)
