/*
 * Pairs a chosen bank account with an optional transfer type label, as a
 * SelectWithdrawalOptionConstants subtype.
 */
package net.solrarel.app.withdrawal.selectwithdrawaloption

import net.solrarel.data.model.remote.bankaccount.BankAccount

data class WithdrawalOptionSelected(
    val bankAccount: BankAccount,
    val transferTypeDisplay: String?,
) : SelectWithdrawalOptionConstants()
