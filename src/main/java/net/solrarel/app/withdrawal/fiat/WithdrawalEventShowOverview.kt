/*
 * Withdrawal event bundling the currency pair, a BigDecimal amount and a bank account.
 */
package net.solrarel.app.withdrawal.fiat

import java.math.BigDecimal

import net.solrarel.data.model.remote.bankaccount.BankAccount

data class ShowOverviewEvent(
    val fromCurrency: String,
    val toCurrency: String,
    val amount: BigDecimal,
    val bankAccount: BankAccount,
) : WithdrawalEvent()
