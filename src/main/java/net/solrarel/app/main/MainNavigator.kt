package net.solrarel.app.main

import android.content.Context
import countrysearch.CountrySearchRequest
import app.filters.Filters
import kyc.ViewKycLevelVerificationPayload
import navigation.FragmentNavigation
import app.navigation.NavigationEvent
import net.solrarel.app.MainTab
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.ach.AchDepositPayload
import net.solrarel.app.ach.methodslist.AchDepositListPayload
import net.solrarel.app.ach.overview.AchDepositOverviewPayload
import net.solrarel.app.bankaccount.BankAccountPayload
import net.solrarel.app.currencypicker.CurrencyPickerFragment
import net.solrarel.app.currencypicker.CurrencyPickerPayload
import net.solrarel.app.deposit.DepositFiatPayload
import net.solrarel.app.deposit.depositmethod.DepositMethodPayload
import net.solrarel.app.featureblocked.FeatureBlockedPayload
import net.solrarel.app.newassets.NewAssetsPayload
import net.solrarel.app.paymentmethod.add.AddPaymentMethodPayload
import net.solrarel.app.paymentmethod.select.SelectPaymentMethodPayload
import net.solrarel.app.paypal.PayPalFragment
import net.solrarel.app.phoneregister.phonenumber.PhoneNumberFragmentListener
import net.solrarel.app.phoneregister.phonenumberconfirm.PhoneNumberConfirmListener
import net.solrarel.app.pin.pinauthorize.PinAuthorizeListener
import net.solrarel.app.plaid.PlaidLinkFragment
import net.solrarel.app.portfolio.details.PortfolioDetailsPayload
import net.solrarel.app.portfolio.lockedbalance.LockedBalancePayload
import net.solrarel.app.portfolio.transfer.TransferPayload
import net.solrarel.app.quickbuy.QuickBuyPayload
import net.solrarel.app.quickbuy.overview.QuickBuyOverviewPayload
import net.solrarel.app.quickbuy.webview.QuickBuyWebViewPayload
import net.solrarel.app.receipt.ReceiptPayload
import net.solrarel.app.referral.allreferrals.AllReferralsPayload
import net.solrarel.app.search.SearchEventHandler
import net.solrarel.app.selectfunds.DepositSelectFundsPayload
import net.solrarel.app.selectfunds.SelectFundsEventInjector
import net.solrarel.app.settings.accountsettings.AccountSettingsPayload
import net.solrarel.app.settings.mydevices.details.MyDeviceDetailsPayload
import net.solrarel.app.settings.notifications.addpricealert.AddPriceAlertPayload
import net.solrarel.app.settings.support.ContactSupportPayload
import net.solrarel.app.trade.TradePayload
import net.solrarel.app.trade.openorders.details.OpenOrderDetailsCallback
import net.solrarel.app.tradeview.TradeviewPayload
import net.solrarel.app.tradeview.data.TradeviewDataPayload
import net.solrarel.app.tradewin.TradeWinPayload
import net.solrarel.app.tradingpairs.TradingPairSelectionListener
import net.solrarel.app.tradingpairs.TradingPairsPayload
import net.solrarel.app.withdrawal.addexchange.AddExchangeFragment
import net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountPayload
import net.solrarel.app.withdrawal.checkinbox.WithdrawalCheckInboxPayload
import net.solrarel.app.withdrawal.confirmsca.AuthorizationRequestCallback
import net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaPayload
import net.solrarel.app.withdrawal.crypto.WithdrawCryptoPayload
import net.solrarel.app.withdrawal.cryptoconfirm.WithdrawalConfirmCryptoPayload
import net.solrarel.app.withdrawal.cryptotwofa.CryptoTwoFaFragment
import net.solrarel.app.withdrawal.cryptotwofa.Withdrawal2FaCryptoPayload
import net.solrarel.app.withdrawal.fiat.WithdrawalPayload
import net.solrarel.app.withdrawal.fiatconfirm.WithdrawalConfirmPayload
import net.solrarel.app.withdrawal.fiattwofa.FiatTwoFaListener
import net.solrarel.app.withdrawal.fiattwofa.Withdrawal2FaFiatPayload
import net.solrarel.app.withdrawal.overview.WithdrawOverviewPayload
import net.solrarel.app.withdrawal.preview.PreviewPayload
import net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionFragment
import net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionPayload
import net.solrarel.app.withdrawal.withdrawalmethod.WithdrawalMethodPayload
import net.solrarel.appdomain.model.TradeScreenType
import net.solrarel.common.banner.BannerPayload
import net.solrarel.common.deposit.crypto.DepositCryptoPayload
import net.solrarel.common.earn.details.EarnDetailsPayload
import net.solrarel.common.earn.entry.EarnEntryPayload
import net.solrarel.common.paypal.PayPalPayload
import net.solrarel.common.webview.MobileWebViewPayload
import net.solrarel.common.withdraw.beneficiary.BeneficiaryInformationPayload
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.onboarding.phoneregister.phonecode.PhoneCodePayload
import verification.CtaClickEvent

/**
 * Routes every navigation request to one of two places. Screens are pushed through
 * FragmentNavigation into R.id.lBaseContainer of the activity's supportFragmentManager. State
 * changes are forwarded to mainViewModel without any fragment being shown. All calls touch views
 * and fragment transactions, so they belong on the main thread.
 */
class MainNavigator(private val context: Context) : NavigationController {

    /**
     * The cast runs when the navigator is built, so constructing it with any Context other than a
     * MainActivity throws ClassCastException at once. The navigator keeps that activity reachable
     * for as long as the navigator itself is kept.
     */
    private val activity = context as MainActivity

    /**
     * Every tab is scanned and matched by its tag, not by position, so the tab order can change
     * without touching this method. If no tab carries that tag, the call does nothing. If several
     * do, each one is styled and selected in turn, and the last one ends up selected.
     */
    override fun onItemSelected(screen: MainTab) {
        with(activity.binding.tlTabs) {
            for (i in 0 until tabCount)
                // getTabAt can return null, and such an index is skipped instead of failing.
                getTabAt(i)?.let { tab ->
                    if (tab.tag == screen) {
                        // The style is applied here for every matching tab before select() is
                        // called, not only through a tab-selection listener.
                        activity.applySelectedTabStyle(tab)
                        tab.select()
                    }
                }
        }
    }

    override fun onTitleChanged(tradingPair: String) {
        // Managed users are sent to the portfolio tab instead of the trading pair chart
        activity.mainViewModel.state.value?.data?.let {
            // Only an explicit true goes to the portfolio tab; false, and null if the flag is
            // nullable, fall to the else branch and open the chart.
            when (it.isManagedUser) {
                true -> onItemSelected(MainTab.PORTFOLIO)
                else -> onPhoneNumberChanged(tradingPair)
            }
        }
    }
    override fun refreshPortfolio() {
        activity.mainViewModel.refreshPortfolio()
    }

    /**
     * The view model takes the arguments in the reverse order, with isChecked first and source
     * second, so keep this swap if either signature changes.
     */
    override fun setBalanceHidden(source: String, isChecked: Boolean) {
        activity.mainViewModel.setBalanceHidden(isChecked, source)
    }

    override fun refreshTrade(source: String) {
        activity.mainViewModel.refreshTrade(source)
    }
    override fun showTradeWin(payload: TradeWinPayload) {
        FragmentNavigation.showTradeWin(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }
    override fun onCurrencyClicked() {
        FragmentNavigation.showNotifications(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer
        )
    }

    override fun showFullVerification(isFullVerified: Boolean) {
        // Both the decision and any navigation happen in the view model, using the flag it is
        // given.
        activity.mainViewModel.showFullVerification(isFullVerified)
    }

    override fun showDashboard() {
        activity.mainViewModel.showDashboard()
    }

    override fun onPrivacyClicked() {
        FragmentNavigation.showCloseAccount(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer
        )
    }

    /**
     * The callback may be null, and it is passed on unchanged to the order details screen.
     */
    override fun onOrderCancelRequested(
        orderId: String,
        orderType: OrderSubType,
        callback: OpenOrderDetailsCallback?
    ) {
        FragmentNavigation.showOrderDetails(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            orderId = orderId,
            orderType = orderType,
            callback = callback
        )
    }

    override fun onSecurityClicked() {
        FragmentNavigation.showDebugFlags(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
        )
    }

    override fun onQuickBuyOverview(payload: QuickBuyOverviewPayload) {
        FragmentNavigation.showQuickBuyOverview(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Also reached from onTitleChanged for users that are not managed. The chart payload is built
     * from the trading pair alone.
     */
    override fun onPhoneNumberChanged(tradingPair: String) {
        FragmentNavigation.showTradeviewChart(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = TradeviewPayload(tradingPair = tradingPair)
        )
    }

    override fun onNotificationsClicked() {
        FragmentNavigation.showMyDevices(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer
        )
    }

    override fun onThemeClicked() {
        FragmentNavigation.showDebugLogs(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer
        )
    }

    override fun onLanguageClicked() {
        FragmentNavigation.showDebugOptions(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer
        )
    }

    override fun onTermsClicked() {
        FragmentNavigation.showChangePin(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer
        )
    }

    override fun onPrivacyPolicyClicked() {
        FragmentNavigation.showPaymentMethods(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer
        )
    }

    override fun onEditProfileClicked() {
        FragmentNavigation.showPersonalInformation(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer
        )
    }

    override fun onAboutClicked() {
        FragmentNavigation.showPriceAlerts(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer
        )
    }

    override fun resetTrade() {
        activity.mainViewModel.resetTrade()
    }

    /**
     * Only the currency is wrapped into the transfer payload, with no other fields set here.
     */
    override fun onCurrencySelected(currency: Currency) {
        FragmentNavigation.showPortfolioTransfer(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = TransferPayload(currency)
        )
    }

    /**
     * No fragment is pushed here; the view model decides how the trade order is shown.
     */
    override fun showTradeOrder(payload: TradePayload) {
        activity.mainViewModel.showTradeOrder(payload)
    }

    fun showCryptoDeposit(payload: DepositCryptoPayload) {
        FragmentNavigation.showDeposit(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun onOrdersRefreshed() {
        FragmentNavigation.showOpenOrders(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
        )
    }

    override fun onRefreshRequested() {
        FragmentNavigation.showRedeemBonus(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
        )
    }

    override fun onSupportRequested(payload: ContactSupportPayload) {
        FragmentNavigation.showContactSupport(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun onClose() {
        FragmentNavigation.showTcScreen(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
        )
    }

    fun showCryptoWithdrawal(payload: WithdrawCryptoPayload) {
        FragmentNavigation.showCryptoWithdraw(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * A null listener is accepted and passed on as is, so the PayPal screen may open without
     * anyone receiving its purchase events.
     */
    override fun showPayPal(payload: PayPalPayload, listener: PayPalFragment.OnPurchaseListener?) {
        FragmentNavigation.showPaypal(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload,
            listener = listener
        )
    }

    override fun onClosed() {
        FragmentNavigation.showTwoFa(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
        )
    }

    /**
     * The raw deep link string goes to the view model unparsed, and the view model picks the
     * destination.
     */
    override fun showText(deepLink: String) {
        activity.mainViewModel.handleDeepLink(deepLink)
    }

    override fun showBeneficiary(payload: BeneficiaryInformationPayload) {
        FragmentNavigation.showBeneficiary(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload,
        )
    }

    override fun onHelpClicked() {
        FragmentNavigation.showClosePassword(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer
        )
    }

    override fun onQuickBuyStarted(payload: QuickBuyPayload) {
        FragmentNavigation.showQuickBuy(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun onQuickBuyWebView(payload: QuickBuyWebViewPayload) {
        FragmentNavigation.showQuickBuyWebView(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Confirmation runs through the view model, and no screen is pushed from here.
     */
    override fun onQuickBuyConfirm(payload: QuickBuyPayload) {
        activity.mainViewModel.confirmQuickBuy(payload)
    }

    override fun onDeviceSelected(payload: MyDeviceDetailsPayload) {
        FragmentNavigation.showMyDeviceDetails(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun onDevicesClicked() {
        FragmentNavigation.showDebugSettings(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer
        )
    }

    /**
     * Routing to the currency screen is left to the view model, which receives the code and the
     * source together.
     */
    override fun showCurrencyDetails(currencyCode: String, source: String) {
        activity.mainViewModel.showCurrencyDetails(currencyCode, source)
    }

    override fun onPasswordClicked() {
        FragmentNavigation.showChangePassword(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer
        )
    }

    override fun onAchSelected(payload: AchDepositPayload) {
        FragmentNavigation.showAch(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * The activity's refreshCommonViewModel is handed to the verification screen together with the
     * click event. The same two arguments are used again by showTitleAndMessage.
     */
    override fun onVerificationResult(verificationPayload: CtaClickEvent) {
        FragmentNavigation.showVerification(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = verificationPayload,
            refreshCommonViewModel = activity.refreshCommonViewModel
        )
    }

    override fun onFiatConfirmed(payload: WithdrawalConfirmPayload) {
        FragmentNavigation.showFiatConfirm(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun onCryptoConfirmed(payload: WithdrawalConfirmCryptoPayload) {
        FragmentNavigation.showCryptoConfirm(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun showCryptoTwoFa(payload: Withdrawal2FaCryptoPayload, listener: CryptoTwoFaFragment.CodeListener) {
        FragmentNavigation.showCryptoTwoFa(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload,
            listener = listener,
        )
    }

    override fun onCheckInboxOpened(payload: WithdrawalCheckInboxPayload) {
        FragmentNavigation.showCheckInbox(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun showLockedBalance(payload: LockedBalancePayload) {
        FragmentNavigation.showLockedBalance(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun onEarnDetailsOpened(payload: EarnDetailsPayload) {
        FragmentNavigation.showEarnDetails(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun onReceiptReady(payload: ReceiptPayload) {
        FragmentNavigation.showReceipt(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun onFiatWithdrawalReady(payload: WithdrawalPayload) {
        FragmentNavigation.showWithdrawal(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun onDepositChosen(payload: DepositFiatPayload) {
        FragmentNavigation.showDepositDetails(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    fun onWithdrawalMethodSelected(payload: WithdrawalMethodPayload) {
        FragmentNavigation.showWithdrawalMethod(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun showTradeChart(payload: TradeviewDataPayload) {
        FragmentNavigation.showTradeviewData(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun onWithdrawalOptionSelected(
        payload: SelectWithdrawalOptionPayload,
        listener: SelectWithdrawalOptionFragment.Listener
    ) {
        FragmentNavigation.showSelectWithdrawalOption(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload,
            listener = listener
        )
    }

    override fun showPortfolioDetails(payload: PortfolioDetailsPayload) {
        FragmentNavigation.showPortfolioDetails(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun onPaymentMethodAdded(payload: AddPaymentMethodPayload) {
        FragmentNavigation.showAddPaymentMethod(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun onAppVersionClicked() {
        FragmentNavigation.showCloseAccountSuccess(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer
        )
    }

    override fun onLogoutClicked() {
        FragmentNavigation.showCallSupport(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer
        )
    }

    override fun onDepositMethodSelected(payload: DepositMethodPayload) {
        FragmentNavigation.showDepositMethod(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun onTradingPairsSelected(
        payload: TradingPairsPayload,
        listener: TradingPairSelectionListener
    ) {
        FragmentNavigation.showTradingPairsWithListener(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload,
            listener = listener,
        )
    }

    fun showCurrencyPicker(
        payload: CurrencyPickerPayload,
        listener: CurrencyPickerFragment.CurrencySelectionListener
    ) {
        FragmentNavigation.showCurrencyPicker(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload,
            listener = listener,
        )
    }

    /**
     * This is the one screen opened here without a containerId, so where the web view is placed is
     * left to FragmentNavigation rather than to lBaseContainer.
     */
    override fun showWebView(payload: MobileWebViewPayload) {
        FragmentNavigation.showWebview(
            activity.supportFragmentManager,
            payload = payload
        )
    }

    override fun showSelectPaymentMethod(payload: SelectPaymentMethodPayload) {
        FragmentNavigation.showSelectPaymentMethod(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun showPhoneNumberConfirm(payload: PhoneCodePayload, listener: PhoneNumberConfirmListener) {
        FragmentNavigation.showPhoneNumberConfirm(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload,
            listener = listener
        )
    }

    override fun showPhoneNumber(listener: PhoneNumberFragmentListener) {
        FragmentNavigation.showPhoneNumber(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            listener = listener
        )
    }

    /**
     * 'banner_screen' is given twice, once inside the CtaClickEvent and once as the call's own
     * source. Both must change together, or the two will report different sources.
     */
    override fun showTitleAndMessage(title: String, url: String) {
        FragmentNavigation.showVerification(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = CtaClickEvent(url, true, title, source = "banner_screen"),
            refreshCommonViewModel = activity.refreshCommonViewModel,
            source = "banner_screen"
        )
    }
    override fun onReferralsLoaded(payload: AllReferralsPayload) {
        FragmentNavigation.showAllReferrals(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun onEarnEntrySelected(payload: EarnEntryPayload) {
        FragmentNavigation.showEarnEntry(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun onBackClicked() {
        FragmentNavigation.showBackScreen(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer
        )
    }

    override fun onPlaidAccountLinked(listener: PlaidLinkFragment.PlaidListener) {
        FragmentNavigation.showPlaid(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            listener = listener,
        )
    }

    override fun showBank(listener: AddExchangeFragment.ExchangeAddedListener) {
        FragmentNavigation.showAddExchange(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            listener = listener,
        )
    }

    override fun onAchMethodsList(payload: AchDepositListPayload) {
        FragmentNavigation.showAchMethods(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun pin2FaCompleted(listener: PinAuthorizeListener) {
        FragmentNavigation.showPinAuthorize(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            listener = listener
        )
    }

    override fun onAchOverview(payload: AchDepositOverviewPayload) {
        FragmentNavigation.showAchOverview(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun onBankAccountAdded(payload: AddBankAccountPayload) {
        FragmentNavigation.showAddBankAccount(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun onBankAccountSelected(bankAccountPayload: BankAccountPayload, isTwoFaAuthRequired: Boolean) {
        FragmentNavigation.showBankAccount(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = bankAccountPayload
        )
    }

    override fun onPriceAlertAdded(payload: AddPriceAlertPayload) {
        FragmentNavigation.showAddPriceAlert(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun onPinAuthorize2FaCompleted(payload: Withdrawal2FaFiatPayload, listener: FiatTwoFaListener) {
        FragmentNavigation.showFiatTwoFa(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload,
            listener = listener
        )
    }

    override fun onAccountSettingsSelected(payload: AccountSettingsPayload) {
        FragmentNavigation.showAccountSettings(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun onDepositSelected(payload: WithdrawOverviewPayload) {
        FragmentNavigation.showWithdrawOverview(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun onFundsSelected(payload: DepositSelectFundsPayload, listener: SelectFundsEventInjector) {
        FragmentNavigation.showSelectFunds(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload,
            listener = listener
        )
    }

    override fun onCountrySearchRequested(payload: CountrySearchRequest, listener: SearchEventHandler) {
        FragmentNavigation.showSearch(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload,
            listener = listener
        )
    }

    override fun showBanner(payload: BannerPayload) {
        FragmentNavigation.showBanner(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun showWithdrawalPreview(payload: PreviewPayload) {
        FragmentNavigation.showWithdrawPreview(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    fun showFeatureBlocked(payload: FeatureBlockedPayload) {
        FragmentNavigation.showFeatureBlocked(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun showMyCards() {
        FragmentNavigation.showNormeTec(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer
        )
    }

    /**
     * The pair is handed to the view model before the trade screen is pushed, so it is already set
     * when that screen is created. The screen always opens on TradeScreenType.BUY, whatever the
     * pair.
     */
    override fun onError(tradingPair: String) {
        activity.mainViewModel.selectTradingPair(tradingPair)
        FragmentNavigation.showTrade(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = TradePayload(TradeScreenType.BUY.id)
        )
    }

    override fun onBack() {
        FragmentNavigation.showTier(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer
        )
    }

    /**
     * The transaction filter screen opens with Filters.time as the current filter every time, not
     * the filter the user last picked.
     */
    override fun showFaq() {
        FragmentNavigation.showTransactionFilter(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            currentFilter = Filters.time,
        )
    }

    /**
     * The tab strip is moved to SETTINGS first, then contact support is pushed into the shared
     * base container on top of it.
     */
    override fun showSettingsSupport(payload: ContactSupportPayload) {
        onItemSelected(MainTab.SETTINGS)
        FragmentNavigation.showContactSupport(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    override fun onOpen(payload: ViewKycLevelVerificationPayload) {
        FragmentNavigation.showKycLevelVerification(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    fun onNewAssetsPayload(payload: NewAssetsPayload) {
        FragmentNavigation.showNewAssets(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * The tab is switched first, and the sub-screen is published afterwards through
     * navigationViewModel. Observers of selectedSubScreen therefore react with the right tab
     * already selected.
     */
    override fun onItemsUpdated(screen: MainTab, subScreen: NavigationEvent) {
        onItemSelected(screen)
        activity.navigationViewModel.selectedSubScreen.value = subScreen
    }

    override fun openFromSource(source: String) {
        activity.mainViewModel.openFromSource(source)
    }

    override fun openCurrency(currencyCode: String, source: String) {
        activity.mainViewModel.openCurrency(currencyCode)
    }

    override fun showConfirmSca(payload: WithdrawalConfirmScaPayload, callback: AuthorizationRequestCallback?) {
        FragmentNavigation.showWithdrawalConfirmSca(
            activity.supportFragmentManager,
            containerId = R.id.lBaseContainer,
            payload = payload,
            callback = callback
        )
    }
}
