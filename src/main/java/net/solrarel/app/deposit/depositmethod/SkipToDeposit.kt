/*
 * One DepositMethodSealed case that wraps a single withdraw/deposit method item.
 */
package net.solrarel.app.deposit.depositmethod

import net.solrarel.app.paymentmethod.adapter.WithdrawDepositMethodItem

data class SkipToDeposit(
    val item: WithdrawDepositMethodItem
) : DepositMethodSealed()
