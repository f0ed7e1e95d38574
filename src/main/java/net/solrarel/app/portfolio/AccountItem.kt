/*
 * One account row ready for display: amounts are preformatted strings, and optional fields default
 * to empty or false.
 */
package net.solrarel.app.portfolio

data class AccountItem(
    val id: String,
    val title: String,
    val balance: String,
    val balanceChange: String = "",
    val isPositiveBalanceChange: Boolean = false,
    val hasWithdrawalReservation: Boolean = false,
    val withdrawalReservation: String = "",
    val isShowTransactionHistory: Boolean = false,
)
