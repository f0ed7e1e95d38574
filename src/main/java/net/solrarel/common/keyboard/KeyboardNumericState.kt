/*
 * Immutable snapshot of a numeric keyboard's amount, its formatted text, typed decimals, limit
 * flags and highlight ranges.
 */
package net.solrarel.common.keyboard

data class KeyboardNumericState(
    val amount: String,
    val amountFormatted: String,
    val decimalAmount: String,
    val maxAmountExceeded: Boolean,
    val maxDecimalsExceeded: Boolean,
    val minAmountNotReached: Boolean,
    val amountColorizeResult: KeyboardNumericViewModel.AmountColorizeResult?,
)
