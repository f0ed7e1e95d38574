/*
 * Maps a second set of names for the portfolio screen state onto PortfolioState's own fields. A
 * top-level factory named like the class takes those names and passes each value to the
 * constructor under its field name. A copy overload takes one extra argument, and read-only
 * extension properties expose the fields again under is-prefixed names. Four factory parameters
 * (hasTotalBalance, showStripeTab, isShowDownloadButton, isShowBalanceChange) and the copy's
 * isShowBalanceChange are accepted but never stored, so they cannot be read back. Nothing here
 * keeps state of its own; each property reads straight through to the receiver.
 */
package net.solrarel.app.portfolio

import com.github.mikephil.charting.data.Entry
import net.solrarel.app.paymentmethod.adapter.PaymentListItem
import net.solrarel.data.model.remote.BalanceHistoryPeriod
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.UserInfoVerificationStatus

/**
 * The portfolio state under the names PortfolioViewModel builds it with. Quick buy goes through
 * the card, Google Pay and PayPal (stripe) methods, deposits through bank transfers, and the
 * wallet rows and the toolbar's history follow isShowTransactionHistory. hasTotalBalance,
 * showStripeTab, isShowDownloadButton and isShowBalanceChange have no place on this screen: the
 * balance change follows isShowBalance.
 */
@Suppress("UNUSED_PARAMETER")
fun PortfolioState(
    userVerificationStatus: UserInfoVerificationStatus,
    items: List<PortfolioListItem>,
    showAccountsPager: Boolean,
    accountItems: List<AccountItem>,
    hasTotalBalance: Boolean = true,
    isShowBalance: Boolean,
    total: String?,
    balanceChangeValue: String = "",
    paymentMethods: List<PaymentListItem> = emptyList(),
    showStripePaymentMethods: Boolean,
    showBankTransfersTab: Boolean,
    showStripeTab: Boolean,
    showCardMethods: Boolean,
    showGooglePayMethods: Boolean,
    showPayPalMethods: Boolean,
    isEarnEnabled: Boolean,
    isShowDownloadButton: Boolean = false,
    isShowTransactionHistory: Boolean = false,
    isShowWithdrawalReservation: Boolean = false,
    withdrawalReservation: String = "",
    showTwoFaWarning: Boolean,
    defaultCurrency: Currency,
    isPortfolioEmpty: Boolean,
    zeroBalance: String?,
    isShowWithdraw: Boolean,
    isPositiveBalanceChange: Boolean = false,
    chartEntries: List<Entry> = emptyList(),
    balanceHistoryPeriod: BalanceHistoryPeriod,
    isEmptyHistory: Boolean = false,
    isChartVisible: Boolean = true,
    isShowBalanceChange: Boolean = false,
    emptyStateTitle: String = "",
    emptyStateSubtitle: String = "",
    isShowRiskDisclaimer: Boolean,
    riskDisclaimerUrl: String,
    isNormeTecActionVisible: Boolean = false,
    isCustomerINC: Boolean = false,
): PortfolioState = PortfolioState(
    userVerificationStatus = userVerificationStatus,
    items = items,
    showAccountsPager = showAccountsPager,
    accountItems = accountItems,
    showTransactionHistory = isShowTransactionHistory,
    showBalance = isShowBalance,
    balance = total,
    balanceChange = balanceChangeValue,
    paymentMethodItems = paymentMethods,
    showQuickBuy = showStripePaymentMethods,
    showDeposit = showBankTransfersTab,
    showWithdraw = isShowWithdraw,
    showBuyWithCard = showCardMethods,
    showBuyWithGooglePay = showGooglePayMethods,
    showBuyWithPayPal = showPayPalMethods,
    showEarn = isEarnEnabled,
    showWithdrawalReservation = isShowWithdrawalReservation,
    withdrawalReservation = withdrawalReservation,
    showSecureAccount = showTwoFaWarning,
    defaultCurrency = defaultCurrency,
    showEmptyPortfolio = isPortfolioEmpty,
    zeroBalance = zeroBalance,
    isCustomerINC = isCustomerINC,
    isPositiveBalanceChange = isPositiveBalanceChange,
    chartData = chartEntries,
    selectedBalanceHistoryPeriod = balanceHistoryPeriod,
    isEmptyChart = isEmptyHistory,
    isChartVisible = isChartVisible,
    emptyPortfolioTitleText = emptyStateTitle,
    emptyPortfolioSubtitleText = emptyStateSubtitle,
    showRiskDisclaimer = isShowRiskDisclaimer,
    riskDisclaimerUrl = riskDisclaimerUrl,
    normeTecActionVisible = isNormeTecActionVisible,
)

/**
 * Copies the state after a visibility toggle or a history load. The balance change shows with
 * the balances, so isShowBalanceChange needs no field of its own.
 */
@Suppress("UNUSED_PARAMETER")
fun PortfolioState.copy(
    items: List<PortfolioListItem> = this.items,
    accountItems: List<AccountItem> = this.accountItems,
    showBalance: Boolean = this.showBalance,
    isPositiveBalanceChange: Boolean = this.isPositiveBalanceChange,
    chartData: List<Entry> = this.chartData,
    isEmptyChart: Boolean = this.isEmptyChart,
    isShowBalanceChange: Boolean,
): PortfolioState = copy(
    items = items,
    accountItems = accountItems,
    showBalance = showBalance,
    isPositiveBalanceChange = isPositiveBalanceChange,
    chartData = chartData,
    isEmptyChart = isEmptyChart,
)

// The names the view model and the screen read.

val PortfolioState.isEmptyHistory: Boolean
    get() = isEmptyChart

/**
 * Gives back the factory's total argument unchanged, null included, because the factory stores it
 * as balance.
 */
val PortfolioState.total: String?
    get() = balance

/**
 * A factory call without balanceChangeValue stores the default empty string, so this reads back
 * "".
 */
val PortfolioState.balanceChangeValue: String
    get() = balanceChange

/**
 * False unless the factory was given isNormeTecActionVisible, which defaults to false.
 */
val PortfolioState.isNormeTecActionVisible: Boolean
    get() = normeTecActionVisible

/**
 * The factory takes this flag under its field name, showAccountsPager, not under this is-prefixed
 * one.
 */
val PortfolioState.isShowAccountsPager: Boolean
    get() = showAccountsPager

val PortfolioState.isShowBalance: Boolean
    get() = showBalance

/**
 * Reads back the factory's showStripePaymentMethods argument; showStripeTab has no part in it.
 */
val PortfolioState.isShowQuickBuy: Boolean
    get() = showQuickBuy

/**
 * Reads back the factory's showBankTransfersTab argument.
 */
val PortfolioState.isShowDeposit: Boolean
    get() = showDeposit

val PortfolioState.isShowWithdraw: Boolean
    get() = showWithdraw

/**
 * Reads back the factory's isEarnEnabled argument.
 */
val PortfolioState.isShowEarn: Boolean
    get() = showEarn

/**
 * False unless the factory was given isShowTransactionHistory, because that parameter defaults to
 * false.
 */
val PortfolioState.isShowTransactionHistory: Boolean
    get() = showTransactionHistory

val PortfolioState.isShowWithdrawalReservation: Boolean
    get() = showWithdrawalReservation

/**
 * Reads back the factory's isPortfolioEmpty argument.
 */
val PortfolioState.isShowEmptyPortfolio: Boolean
    get() = showEmptyPortfolio

/**
 * This and the next two read back showCardMethods, showGooglePayMethods and showPayPalMethods in
 * that order.
 */
val PortfolioState.isShowBuyWithCard: Boolean
    get() = showBuyWithCard

val PortfolioState.isShowBuyWithGooglePay: Boolean
    get() = showBuyWithGooglePay

val PortfolioState.isShowBuyWithPayPal: Boolean
    get() = showBuyWithPayPal

/**
 * Reads back isShowRiskDisclaimer, which the factory requires because it has no default.
 */
val PortfolioState.isShowRiskDisclaimer: Boolean
    get() = showRiskDisclaimer

/**
 * No instant deposit is offered here, so the deposit option shows its days and fee tags.
 */
val PortfolioState.isInstantDeposit: Boolean
    get() = false
