/*
 * Immutable amount-entry state: an optional warning, a withdrawal toggle, net, gross and fee
 * amounts, display strings and an input-clearing flag.
 */
package net.solrarel.app.withdrawal.crypto

import java.math.BigDecimal

data class WithdrawAmountState(
    val errorType: AmountWarning?,
    val enableWithdrawal: Boolean,
    val netAmount: BigDecimal,
    val grossAmount: BigDecimal,
    val totalAmount: String,
    val fee: String,
    val feeAmount: BigDecimal,
    val clearInput: Boolean,
)
