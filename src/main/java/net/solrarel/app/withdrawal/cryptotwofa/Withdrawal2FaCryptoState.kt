/*
 * Immutable snapshot of the typed 2FA code, its error text and whether confirm is enabled.
 */
package net.solrarel.app.withdrawal.cryptotwofa

data class Withdrawal2FaCryptoState(
    val twoFaCode: String,
    val twoFaError: String,
    val confirmEnabled: Boolean
)
