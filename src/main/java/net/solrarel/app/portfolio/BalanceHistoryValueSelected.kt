/*
 * Portfolio event for one chosen chart point: renderEvent shows its balance and change, sets its
 * timestamp on the marker and resubmits the optional account list.
 */
package net.solrarel.app.portfolio

internal data class BalanceHistoryValueSelected(
    val balance: String,
    val balanceChange: String,
    val timestamp: String,
    val accountItems: List<AccountItem>?,
    val isPositiveChange : Boolean
) : PortfolioEvent()
