/*
 * Holds the entered two-factor code, its error text and whether submitting is enabled.
 */
package net.solrarel.onboarding.logintwofa

data class LoginTwoFaState(
    val twoFaCode: String,
    val twoFaError: String,
    val isActionEnabled: Boolean
)
