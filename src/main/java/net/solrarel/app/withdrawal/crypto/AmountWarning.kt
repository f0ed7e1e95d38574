/*
 * Three cases carry a non-null message; only Disabled carries null.
 */
package net.solrarel.app.withdrawal.crypto

sealed class AmountWarning(val message: String?) {
    class InsufficientBalance(message: String) : AmountWarning(message)
    class ExceedsMaximum(message: String) : AmountWarning(message)
    class BelowMinimum(message: String) : AmountWarning(message)
    object Disabled : AmountWarning(null)
}
