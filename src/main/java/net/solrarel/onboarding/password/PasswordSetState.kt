/*
 * Set-password form snapshot: both password entries, the activation token and userId, plus rule,
 * match and button flags.
 */
package net.solrarel.onboarding.password

data class PasswordSetState(
    var password: String,
    var passwordConfirm: String,
    var token: String,
    var userId: String,
    val containsUpperLowerCase: Boolean = false,
    val containsNumber: Boolean = false,
    val containsCharacters: Boolean = false,
    val containsSpecialCharacters: Boolean = false,
    val passwordMatches: Boolean = false,
    val buttonEnabled: Boolean = false,
)
