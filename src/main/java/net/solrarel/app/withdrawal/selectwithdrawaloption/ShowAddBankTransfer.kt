/*
 * Carries target and source currency codes as a SelectWithdrawalOptionConstants subtype.
 */
package net.solrarel.app.withdrawal.selectwithdrawaloption

data class ShowAddBankTransfer(
    val toCurrencyCode: String,
    val fromCurrencyCode: String,
) : SelectWithdrawalOptionConstants()
