/*
 * Holds a user's password entry, its error text and whether login is enabled.
 */
package net.solrarel.app.onboarding.loginexpired

data class LoginExpiredState(
    var userId: String,
    var password: String = "",
    var passwordError: String? = null,
    var isLoginEnabled: Boolean = false
)
