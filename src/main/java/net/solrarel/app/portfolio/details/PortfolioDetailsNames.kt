package net.solrarel.app.portfolio.details

import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.app.transactions.adapter.PeriodItem
import net.solrarel.app.transactions.adapter.TransactionListItem
import app.prefs.PreferenceStore

/**
 * The details view model, state and sheet under the names the details screen uses.
 */

/** A transfer needs 2FA; without it the view model asks the screen to offer enabling it. */
typealias Enable2FaEvent = PortfolioDetailsStateLoaded

fun TransactionsViewModel2.isLoading(): Boolean = isLoading

fun TransactionsViewModel2.isLastPage(): Boolean = isLastPage

/** Pull-to-refresh reloads the details and the first page of transactions. */
fun PortfolioDetailsViewModel.refreshAll() = reload()

// The transaction filter sheet's choices.
fun TransactionsViewModel2.openReward() = filterByReferralReward()

fun TransactionsViewModel2.openDeposit() = filterByDeposit()

fun TransactionsViewModel2.openTransfer() = filterByTransfer()

fun TransactionsViewModel2.openAll() = filterByAll()

fun TransactionsViewModel2.openEarn() = filterByEarn()

fun TransactionsViewModel2.openSell() = filterBySell()

fun TransactionsViewModel2.openBuy() = filterByBuy()

fun <T> LceRenderer<T>.renderLce(lce: LceState<T>) = render(lce)

val TransactionsState.title: String
    get() = transactionsLabel

val TransactionsState.filterLabel: String
    get() = filterTitle

val TransactionsState.transactions: List<TransactionListItem>
    get() = items

fun PortfolioActionsBottomSheet.Companion.newInstance(
    listener: PortfolioActionsBottomSheet.ActionListener,
): PortfolioActionsBottomSheet = create(listener)

fun PreferenceStore.getCurrencyCode(): String = currencyCode

fun PeriodItem.getPeriodText(): String = title

/**
 * Transfers are offered when there are sub-accounts to move funds between.
 */
val PortfolioDetailsPayload.isShowTransfer: Boolean
    get() = showTransfer
