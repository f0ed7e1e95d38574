/*
 * Holds the selected bank account, currency code, account list items and how many account slots
 * remain.
 */
package net.solrarel.app.withdrawal.selectwithdrawaloption

import net.solrarel.commondomain.model.PaymentMethodAdapterItem
import net.solrarel.data.model.remote.bankaccount.BankAccount

data class SelectWithdrawalOptionState(
    val selectedBankAccount: BankAccount?,
    val currencyCode: String,
    val bankAccounts: List<PaymentMethodAdapterItem>,
    val accountSlotsLeft: Int,
)
