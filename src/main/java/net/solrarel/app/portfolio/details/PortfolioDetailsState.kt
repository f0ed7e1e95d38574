/*
 * Immutable state for the portfolio details screen: preformatted balance and title strings, flags
 * that toggle each action and banner, and the transactions sub-state. Fields with defaults may be
 * left out by callers, and copy() changes single fields.
 */
package net.solrarel.app.portfolio.details

import net.solrarel.data.model.remote.Currency

data class PortfolioDetailsState constructor(
    val transactionsState: TransactionsState,
    val title: String,
    val baseCurrencyCode: String = "",
    val balance: String,
    val counterBalance: String,
    val showCounterBalance: Boolean = false,
    val showPendingWithdrawals: Boolean = false,
    val numberOfPendingWithdrawals: String? = null,
    val showTrade: Boolean,
    val showTransfer: Boolean,
    val showDeposit: Boolean,
    val showWithdraw: Boolean,
    val showEarn: Boolean,
    val showEarnBanner: Boolean,
    val defaultCurrency: Currency?,
    val iconUrl: String?,
    val stakeTitle: String?,
    val stakeSubtitle: String?,
    val showEmptyTransactions: Boolean = false,
    val earningBalance: String?
)
