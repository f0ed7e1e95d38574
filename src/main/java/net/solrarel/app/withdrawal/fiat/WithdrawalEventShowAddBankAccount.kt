package net.solrarel.app.withdrawal.fiat

/**
 * Event carrying the source and target currency codes for adding a bank account.
 */
data class WithdrawalEventShowAddBankAccount(
    val fromCurrencyCode: String,
    val toCurrencyCode: String,
) : WithdrawalEvent()
