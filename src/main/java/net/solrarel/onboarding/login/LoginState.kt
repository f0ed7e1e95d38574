/*
 * Holds the login form's inputs, their field errors and whether login may go ahead.
 */
package net.solrarel.onboarding.login

data class LoginState(
    val userId: String = "",
    val password: String = "",
    val recaptcha: String = "",
    val userIdError: String? = null,
    val passwordError: String? = null,
    val isLoginEnabled: Boolean = false
)
