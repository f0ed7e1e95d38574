/*
 * Withdrawal event with an error message and an amount-animation flag.
 */
package net.solrarel.app.withdrawal.fiat

data class ShowErrorToastEvent(val error: String, val enableAmountAnimation: Boolean) : WithdrawalEvent()
