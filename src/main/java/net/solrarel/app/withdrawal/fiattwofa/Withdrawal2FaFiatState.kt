/*
 * Immutable snapshot of a currency code, entered two-factor code, error text and confirm flag.
 */
package net.solrarel.app.withdrawal.fiattwofa

data class FiatTwoFaState(
    val currencyCode: String,
    val twoFaCode: String,
    val twoFaError: String,
    val isConfirmEnabled: Boolean,
)
