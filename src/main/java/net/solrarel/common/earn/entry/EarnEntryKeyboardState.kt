/*
 * Immutable value holding the amount text plus two limit-exceeded flags.
 */
package net.solrarel.common.earn.entry

data class EarnEntryKeyboardState(
    val amount: String,
    val maxAmountExceeded: Boolean,
    val maxDecimalsExceeded: Boolean,
)
