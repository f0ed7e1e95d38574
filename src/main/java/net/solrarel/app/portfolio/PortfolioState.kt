/*
 * Holds the whole portfolio state as one immutable value: flags that show or hide actions and
 * sections, balance figures as strings, list items for portfolio rows, accounts and payment
 * methods, and MPAndroidChart entries for the selected balance history period.
 */
package net.solrarel.app.portfolio

import com.github.mikephil.charting.data.Entry
import net.solrarel.app.paymentmethod.adapter.PaymentListItem
import net.solrarel.data.model.remote.BalanceHistoryPeriod
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.UserInfoVerificationStatus
import net.solrarel.data.model.remote.featurestatus.FeatureStatus

/**
 * As a data class with only val properties, it compares by value and is updated by copy(), which
 * changes just the named fields. Fields with defaults may be omitted. Those defaults are empty
 * chart data, a visible and interactive chart, empty texts, and hidden reservation and transaction
 * history. All other fields, including the nullable balance and zeroBalance, must be passed.
 */
data class PortfolioState(
    val userVerificationStatus: UserInfoVerificationStatus,
    val items: List<PortfolioListItem>,
    val showAccountsPager: Boolean,
    val accountItems: List<AccountItem>,
    val showTransactionHistory: Boolean = false,
    val showBalance: Boolean,
    val balance: String?,
    val balanceChange: String = "",
    val paymentMethodItems: List<PaymentListItem> = emptyList(),
    val showQuickBuy: Boolean,
    val showDeposit: Boolean,
    val showWithdraw: Boolean,
    val showBuyWithCard: Boolean,
    val showBuyWithGooglePay: Boolean,
    val showBuyWithPayPal: Boolean,
    val showEarn: Boolean,
    val showWithdrawalReservation: Boolean = false,
    val withdrawalReservation: String = "",
    val showSecureAccount: Boolean,
    val featureStatus: FeatureStatus? = null,
    val defaultCurrency: Currency,
    val showEmptyPortfolio: Boolean,
    val zeroBalance: String?,
    val isCustomerINC: Boolean,
    val isPositiveBalanceChange: Boolean = false,
    val chartData: List<Entry> = emptyList(),
    val selectedBalanceHistoryPeriod: BalanceHistoryPeriod,
    val isEmptyChart: Boolean = false,
    val isChartVisible: Boolean = true,
    val isChartInteractionEnabled: Boolean = true,
    val emptyPortfolioTitleText: String = "",
    val emptyPortfolioSubtitleText: String = "",
    val showRiskDisclaimer: Boolean,
    val riskDisclaimerUrl: String,
    val normeTecActionVisible: Boolean = false,
)
