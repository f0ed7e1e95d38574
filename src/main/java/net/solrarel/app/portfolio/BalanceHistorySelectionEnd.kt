/*
 * Portfolio event whose balance text, change text, change sign and optional account list
 * PortfolioFragment.renderEvent copies into the header and account pager.
 */
package net.solrarel.app.portfolio

internal data class BalanceHistorySelectionEnd(
    val balance: String,
    val balanceChange: String,
    val accountItems: List<AccountItem>?,
    val isPositiveChange : Boolean
) : PortfolioEvent()
