/*
 * Withdrawal event holding the source and target currency codes as strings.
 */
package net.solrarel.app.withdrawal.fiat

data class ShowAddBankAccountEvent(
    val fromCurrencyCode: String,
    val toCurrencyCode: String,
) : WithdrawalEvent()
