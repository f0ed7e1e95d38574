/*
 * Routes navigation requests from the app's screens into the main activity. Each
 * NavigationController callback does one of two things. It either hands the request to the
 * activity's view model, which decides what happens next, or it asks the aliased
 * app.navigation.Navigator to show a screen through the activity's support fragment manager,
 * almost always in R.id.lBaseContainer. A few callbacks first switch the bottom tab with
 * onItemSelected, which searches the activity's tab layout for the tab tagged with the requested
 * MainTab. The navigator keeps no state of its own besides the activity reference, and it reads
 * the binding, view models and fragment manager fresh on every call.
 */
package net.solrarel.app.main

import android.content.Context
import net.solrarel.app.search.CountrySearchRequest
import app.filters.Filters
import app.navigation.Navigator as FragmentNavigation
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
import net.solrarel.app.referral.ReferralPayload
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
import net.solrarel.onboarding.phoneregister.phonecode.PhoneNumberConfirmPayload
import onboarding.VerificationPayload as CtaClickEvent

/**
 * Implementation of NavigationController bound to one MainActivity. Methods without override are
 * extra entry points that are reachable only through a MainNavigator reference, not through the
 * interface.
 */
class MainNavigator(private val context: Context) : NavigationController {

    /**
     * The cast runs in the constructor as a property initializer, so building the navigator with
     * any Context that is not a MainActivity throws ClassCastException right away rather than on
     * the first navigation call.
     */
    private val activity = context as MainActivity

    /**
     * Selects the tab whose tag equals the requested screen. If no tab carries that tag, nothing
     * changes. Example: with tabs tagged PORTFOLIO at index 0 and SETTINGS at index 1, passing
     * SETTINGS styles and selects only index 1. If several tabs shared a tag, each would be styled
     * and selected in index order, leaving the last one selected.
     */
    override fun onItemSelected(screen: MainTab) {
        with(activity.binding.tlTabs) {
            // The loop runs to tabCount read at call time, so tabs added or removed later are
            // still covered.
            for (i in 0 until tabCount)
                // getTabAt can return null for an index, in which case that index is simply
                // skipped.
                getTabAt(i)?.let { tab ->
                    if (tab.tag == screen) {
                        // The selected style is applied by the activity before the tab is
                        // selected, so the styling does not depend on the tab layout's own
                        // selection handling.
                        activity.applySelectedTabStyle(tab)
                        tab.select()
                    }
                }
        }
    }

    /**
     * Does nothing at all while the view model's state or its data is null, so callers get no
     * screen until data has loaded.
     */
    override fun onTitleChanged(tradingPair: String) {
        // Managed users are sent to the portfolio tab instead of the trading pair chart
        activity.viewModel.state.value?.data?.let {
            // Only true leads to the portfolio tab. Any other value falls to the else branch and
            // opens the Tradeview chart through onPhoneNumberChanged.
            when (it.isManagedUser) {
                true -> onItemSelected(MainTab.PORTFOLIO)
                else -> onPhoneNumberChanged(tradingPair)
            }
        }
    }
    /**
     * Starts the withdrawal flow in the view model. No fragment is opened here; the view model
     * decides the next screen.
     */
    override fun openWithdraw() {
        activity.viewModel.startWithdrawal()
    }

    /**
     * The view model takes the checked flag first and the source second, the reverse of this
     * method's parameter order.
     */
    override fun showBuyWithCard(source: String, isChecked: Boolean) {
        activity.viewModel.startCreditCardBuy(isChecked, source)
    }

    /**
     * Passes the source string through unchanged to the view model's deposit flow.
     */
    override fun openDeposit(source: String) {
        activity.viewModel.startDeposit(source)
    }
    /**
     * Opens the trade-win screen with the given payload in the base container.
     */
    override fun showTradeWin(payload: TradeWinPayload) {
        FragmentNavigation.showTradeWin(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }
    /**
     * Opens the notifications screen; this method takes no arguments and builds no payload.
     */
    override fun onCurrencyClicked() {
        FragmentNavigation.showNotifications(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer
        )
    }

    /**
     * Only forwards the flag to the view model's unverified-user check; the view model decides
     * whether any screen follows.
     */
    override fun showFullVerification(isFullVerified: Boolean) {
        activity.viewModel.checkUnverifiedUser(isFullVerified)
    }

    /**
     * The Google Pay buy is started by the view model, not opened directly as a fragment.
     */
    override fun openGooglePay() {
        activity.viewModel.startGooglePayBuy()
    }

    /**
     * Opens the close-account screen.
     */
    override fun onPrivacyClicked() {
        FragmentNavigation.showCloseAccount(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer
        )
    }

    /**
     * Opens the order details screen for the given id and type. The callback may be null and is
     * passed on as the screen's listener as it is.
     */
    override fun onOrderCancelRequested(
        orderId: String,
        orderType: OrderSubType,
        callback: OpenOrderDetailsCallback?
    ) {
        FragmentNavigation.showOrderDetails(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            orderId = orderId,
            orderType = orderType,
            listener = callback
        )
    }

    /**
     * Opens the debug flags screen.
     */
    override fun onSecurityClicked() {
        FragmentNavigation.showDebugFlags(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
        )
    }

    /**
     * Opens the quick-buy overview; the payload is passed under the named argument
     * tradeOverviewPayload.
     */
    override fun onQuickBuyOverview(payload: QuickBuyOverviewPayload) {
        FragmentNavigation.showQuickBuyOverview(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            tradeOverviewPayload = payload
        )
    }

    /**
     * Builds a TradeviewPayload from the trading pair alone, leaving its other fields at their
     * defaults, and opens the Tradeview chart. onTitleChanged also reaches this method for users
     * who are not managed.
     */
    override fun onPhoneNumberChanged(tradingPair: String) {
        FragmentNavigation.showTradeviewChart(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = TradeviewPayload(tradingPair = tradingPair)
        )
    }

    /**
     * Opens the my-devices screen.
     */
    override fun onNotificationsClicked() {
        FragmentNavigation.showMyDevices(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer
        )
    }

    /**
     * Opens the debug logs screen.
     */
    override fun onThemeClicked() {
        FragmentNavigation.showDebugLogs(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer
        )
    }

    /**
     * Opens the debug options screen.
     */
    override fun onLanguageClicked() {
        FragmentNavigation.showDebugOptions(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer
        )
    }

    /**
     * Opens the change-PIN screen.
     */
    override fun onTermsClicked() {
        FragmentNavigation.showChangePin(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer
        )
    }

    /**
     * Opens the payment methods list.
     */
    override fun onPrivacyPolicyClicked() {
        FragmentNavigation.showPaymentMethods(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer
        )
    }

    /**
     * Opens the personal information screen.
     */
    override fun onEditProfileClicked() {
        FragmentNavigation.showPersonalInformation(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer
        )
    }

    /**
     * Opens the price alerts screen.
     */
    override fun onAboutClicked() {
        FragmentNavigation.showPriceAlerts(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer
        )
    }

    /**
     * Starts the PayPal buy through the view model. By contrast, showPayPal opens the PayPal
     * fragment directly with a purchase listener.
     */
    override fun openPayPal() {
        activity.viewModel.startPayPalBuy()
    }

    /**
     * Wraps the selected currency in a TransferPayload and opens the portfolio transfer screen.
     */
    override fun onCurrencySelected(currency: Currency) {
        FragmentNavigation.showPortfolioTransfer(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = TransferPayload(currency)
        )
    }

    /**
     * Hands the trade payload to the view model instead of opening the trade fragment. onError, by
     * contrast, opens the trade screen directly.
     */
    override fun showTrade(payload: TradePayload) {
        activity.viewModel.openTradeScreen(payload)
    }

    /**
     * Opens the crypto deposit screen with the given payload.
     */
    fun showCryptoDeposit(payload: DepositCryptoPayload) {
        FragmentNavigation.showDeposit(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the open orders screen.
     */
    override fun onOrdersRefreshed() {
        FragmentNavigation.showOpenOrders(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
        )
    }

    /**
     * Opens the redeem bonus screen.
     */
    override fun onRefreshRequested() {
        FragmentNavigation.showRedeemBonus(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
        )
    }

    /**
     * Opens contact support in whatever tab is current. showContactSupport does the same but
     * switches to the SETTINGS tab first.
     */
    override fun onSupportRequested(payload: ContactSupportPayload) {
        FragmentNavigation.showContactSupport(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            contactSupportPayload = payload
        )
    }

    /**
     * Opens the help link screen, the same target that navigateToDeviceRooted uses.
     */
    override fun onClose() {
        FragmentNavigation.showHelpLink(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
        )
    }

    /**
     * Opens the crypto withdrawal screen with the given payload.
     */
    fun showCryptoWithdrawal(payload: WithdrawCryptoPayload) {
        FragmentNavigation.showCryptoWithdraw(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * The listener is nullable and is passed straight to the PayPal screen, so a purchase there
     * may have no one to report to.
     */
    override fun showPayPal(payload: PayPalPayload, listener: PayPalFragment.OnPurchaseListener?) {
        FragmentNavigation.showPaypal(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload,
            listener = listener
        )
    }

    /**
     * Opens the two-factor screen.
     */
    override fun onClosed() {
        FragmentNavigation.showTwoFa(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
        )
    }

    /**
     * Treats the given string as a deep link and lets the view model resolve where it leads.
     */
    override fun showText(deepLink: String) {
        activity.viewModel.onDeepLinkReceived(deepLink)
    }

    /**
     * Opens the beneficiary information screen with the payload.
     */
    override fun showBeneficiary(payload: BeneficiaryInformationPayload) {
        FragmentNavigation.showBeneficiary(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload,
        )
    }

    /**
     * Opens the close-password screen.
     */
    override fun onHelpClicked() {
        FragmentNavigation.showClosePassword(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer
        )
    }

    /**
     * Shows the quick-buy screen. onQuickBuyConfirm takes the same payload type but hands it to
     * the view model instead of opening a screen.
     */
    override fun onQuickBuyStarted(payload: QuickBuyPayload) {
        FragmentNavigation.showQuickBuy(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            tradePayload = payload
        )
    }

    /**
     * Opens the quick-buy web view, passing the payload as quickBuyWebViewPayload.
     */
    override fun onQuickBuyWebView(payload: QuickBuyWebViewPayload) {
        FragmentNavigation.showQuickBuyWebView(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            quickBuyWebViewPayload = payload
        )
    }

    /**
     * Starts the quick buy in the view model with the payload.
     */
    override fun onQuickBuyConfirm(payload: QuickBuyPayload) {
        activity.viewModel.startQuickBuy(payload)
    }

    /**
     * Opens the details screen of one device.
     */
    override fun onDeviceSelected(payload: MyDeviceDetailsPayload) {
        FragmentNavigation.showMyDeviceDetails(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the debug settings screen.
     */
    override fun onDevicesClicked() {
        FragmentNavigation.showDebugSettings(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer
        )
    }

    /**
     * Starts a deposit for the given currency code in the view model, passing the source along
     * with it.
     */
    override fun showCurrencyDetails(currencyCode: String, source: String) {
        activity.viewModel.startDepositFor(currencyCode, source)
    }

    /**
     * Opens the change-password screen.
     */
    override fun onPasswordClicked() {
        FragmentNavigation.showChangePassword(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer
        )
    }

    /**
     * Opens the ACH deposit screen with the given payload.
     */
    override fun onAchSelected(payload: AchDepositPayload) {
        FragmentNavigation.showAch(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Shows the verification screen and passes the activity's refreshCommonViewModel as the
     * refresh listener. That object must therefore be of the listener type that showVerification
     * expects.
     */
    override fun onVerificationResult(verificationPayload: CtaClickEvent) {
        FragmentNavigation.showVerification(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = verificationPayload,
            refreshVerificationListener = activity.refreshCommonViewModel
        )
    }

    /**
     * Opens the fiat withdrawal confirmation screen.
     */
    override fun onFiatConfirmed(payload: WithdrawalConfirmPayload) {
        FragmentNavigation.showFiatConfirm(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the crypto withdrawal confirmation screen.
     */
    override fun onCryptoConfirmed(payload: WithdrawalConfirmCryptoPayload) {
        FragmentNavigation.showCryptoConfirm(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the crypto two-factor screen. Its code listener is non-null here, unlike the optional
     * listeners of the PayPal and order detail screens.
     */
    override fun showCryptoTwoFa(payload: Withdrawal2FaCryptoPayload, listener: CryptoTwoFaFragment.CodeListener) {
        FragmentNavigation.showCryptoTwoFa(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload,
            listener = listener,
        )
    }

    /**
     * Opens the check-inbox step of a withdrawal.
     */
    override fun onCheckInboxOpened(payload: WithdrawalCheckInboxPayload) {
        FragmentNavigation.showCheckInbox(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the locked balance screen.
     */
    override fun showLockedBalance(payload: LockedBalancePayload) {
        FragmentNavigation.showLockedBalance(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the earn details screen.
     */
    override fun onEarnDetailsOpened(payload: EarnDetailsPayload) {
        FragmentNavigation.showEarnDetails(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the receipt screen with the payload.
     */
    override fun onReceiptReady(payload: ReceiptPayload) {
        FragmentNavigation.showReceipt(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the fiat withdrawal screen.
     */
    override fun onFiatWithdrawalReady(payload: WithdrawalPayload) {
        FragmentNavigation.showWithdrawal(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the fiat deposit details screen.
     */
    override fun onDepositChosen(payload: DepositFiatPayload) {
        FragmentNavigation.showDepositDetails(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the withdrawal method screen with the given payload.
     */
    fun onWithdrawalMethodSelected(payload: WithdrawalMethodPayload) {
        FragmentNavigation.showWithdrawalMethod(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the Tradeview data screen, which takes a TradeviewDataPayload rather than the chart's
     * TradeviewPayload.
     */
    override fun showTradeview(payload: TradeviewDataPayload) {
        FragmentNavigation.showTradeviewData(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the withdrawal option picker; the listener is passed to the picker screen.
     */
    override fun onWithdrawalOptionSelected(
        payload: SelectWithdrawalOptionPayload,
        listener: SelectWithdrawalOptionFragment.Listener
    ) {
        FragmentNavigation.showSelectWithdrawalOption(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload,
            listener = listener
        )
    }

    /**
     * Opens the portfolio details screen.
     */
    override fun showPortfolioDetails(payload: PortfolioDetailsPayload) {
        FragmentNavigation.showPortfolioDetails(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the add-payment-method screen.
     */
    override fun onPaymentMethodAdded(payload: AddPaymentMethodPayload) {
        FragmentNavigation.showAddPaymentMethod(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the close-account success screen.
     */
    override fun onAppVersionClicked() {
        FragmentNavigation.showCloseAccountSuccess(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer
        )
    }

    /**
     * Opens the call-support screen.
     */
    override fun onLogoutClicked() {
        FragmentNavigation.showCallSupport(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer
        )
    }

    /**
     * Opens the deposit method screen.
     */
    override fun onDepositMethodSelected(payload: DepositMethodPayload) {
        FragmentNavigation.showDepositMethod(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the trading pairs list with a selection listener.
     */
    override fun onTradingPairsSelected(
        payload: TradingPairsPayload,
        listener: TradingPairSelectionListener
    ) {
        FragmentNavigation.showTradingPairsWithListener(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload,
            listener = listener,
        )
    }

    /**
     * Opens the currency picker with a selection listener.
     */
    fun showCurrencyPicker(
        payload: CurrencyPickerPayload,
        listener: CurrencyPickerFragment.CurrencySelectionListener
    ) {
        FragmentNavigation.showCurrencyPicker(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload,
            listener = listener,
        )
    }

    /**
     * This is the only call here that omits the container argument, so where the web view is
     * placed is decided by showWebview itself.
     */
    override fun onWebViewOpened(payload: MobileWebViewPayload) {
        FragmentNavigation.showWebview(
            activity.supportFragmentManager,
            payload = payload
        )
    }

    /**
     * Opens the select-payment-method screen.
     */
    override fun onPaymentMethodSelected(payload: SelectPaymentMethodPayload) {
        FragmentNavigation.showSelectPaymentMethod(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the phone number confirmation screen with its listener.
     */
    override fun onPhoneCodeConfirmed(payload: PhoneNumberConfirmPayload, listener: PhoneNumberConfirmListener) {
        FragmentNavigation.showPhoneNumberConfirm(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload,
            listener = listener
        )
    }

    /**
     * Opens the phone number entry screen; it takes a listener and no payload.
     */
    override fun onPhoneNumberEntered(listener: PhoneNumberFragmentListener) {
        FragmentNavigation.showPhoneNumber(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            listener = listener
        )
    }

    /**
     * Reuses the verification screen to show a titled URL. The same "banner_screen" name is set
     * both inside the payload and as the call's back stack name, so a change to one must be made
     * to the other to keep them equal.
     */
    override fun showTitleAndMessage(title: String, url: String) {
        FragmentNavigation.showVerification(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = CtaClickEvent(url, true, title, backStackName = "banner_screen"),
            refreshVerificationListener = activity.refreshCommonViewModel,
            backStackName = "banner_screen"
        )
    }
    /**
     * Opens the full referrals list.
     */
    override fun onReferralsLoaded(payload: AllReferralsPayload) {
        FragmentNavigation.showAllReferrals(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the earn entry screen.
     */
    override fun onEarnEntrySelected(payload: EarnEntryPayload) {
        FragmentNavigation.showEarnEntry(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the reset-PIN screen.
     */
    override fun dismiss() {
        FragmentNavigation.showResetPin(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer
        )
    }

    /**
     * Opens the Plaid link screen with the listener.
     */
    override fun onPlaidAccountLinked(listener: PlaidLinkFragment.PlaidListener) {
        FragmentNavigation.showPlaid(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            listener = listener,
        )
    }

    /**
     * Opens the add-exchange screen with the listener.
     */
    override fun showAddExchange(listener: AddExchangeFragment.ExchangeAddedListener) {
        FragmentNavigation.showAddExchange(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            listener = listener,
        )
    }

    /**
     * Opens the ACH methods list.
     */
    override fun onAchMethodsList(payload: AchDepositListPayload) {
        FragmentNavigation.showAchMethods(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the PIN authorization screen; the listener is passed to that screen.
     */
    override fun onPinAuthorizeRequested(listener: PinAuthorizeListener) {
        FragmentNavigation.showPinAuthorize(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            listener = listener
        )
    }

    /**
     * Opens the ACH deposit overview.
     */
    override fun onAchOverview(payload: AchDepositOverviewPayload) {
        FragmentNavigation.showAchOverview(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the add-bank-account screen.
     */
    override fun onBankAccountAdded(payload: AddBankAccountPayload) {
        FragmentNavigation.showAddBankAccount(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the bank account screen with the given payload.
     */
    override fun onBankAccountSelected(bankAccountPayload: BankAccountPayload, isTwoFaAuthRequired: Boolean) {
        FragmentNavigation.showBankAccount(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = bankAccountPayload
        )
    }

    /**
     * Opens the add-price-alert screen.
     */
    override fun onPriceAlertAdded(payload: AddPriceAlertPayload) {
        FragmentNavigation.showAddPriceAlert(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the fiat two-factor screen with its listener.
     */
    override fun onTwoFaConfirmed(payload: Withdrawal2FaFiatPayload, listener: FiatTwoFaListener) {
        FragmentNavigation.showFiatTwoFa(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload,
            listener = listener
        )
    }

    /**
     * Opens the account settings screen.
     */
    override fun onAccountSettingsSelected(payload: AccountSettingsPayload) {
        FragmentNavigation.showAccountSettings(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the withdrawal overview screen.
     */
    override fun onOverviewOpened(payload: WithdrawOverviewPayload) {
        FragmentNavigation.showWithdrawOverview(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the select-funds screen; the event injector is passed as its listener.
     */
    override fun onFundsSelected(payload: DepositSelectFundsPayload, listener: SelectFundsEventInjector) {
        FragmentNavigation.showSelectFunds(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload,
            listener = listener
        )
    }

    /**
     * Opens the search screen with the country search request and event handler.
     */
    override fun onSearchResult(payload: CountrySearchRequest, listener: SearchEventHandler) {
        FragmentNavigation.showSearch(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload,
            listener = listener
        )
    }

    /**
     * Opens the banner screen.
     */
    override fun showBanner(payload: BannerPayload) {
        FragmentNavigation.showBanner(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the withdrawal preview screen.
     */
    override fun showWithdrawalPreview(payload: PreviewPayload) {
        FragmentNavigation.showWithdrawPreview(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the feature-blocked screen with the given payload.
     */
    fun showFeatureBlocked(payload: FeatureBlockedPayload) {
        FragmentNavigation.showFeatureBlocked(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the screen shown by showNormeTec; this call passes no payload.
     */
    override fun showMyCards() {
        FragmentNavigation.showNormeTec(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer
        )
    }

    /**
     * The trading pair goes only to the view model's check. The trade screen is then opened with a
     * fixed payload built from TradeScreenType.BUY.id, so it starts on the buy type whatever pair
     * was given.
     */
    override fun onError(tradingPair: String) {
        activity.viewModel.checkTradingPair(tradingPair)
        FragmentNavigation.showTrade(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = TradePayload(TradeScreenType.BUY.id)
        )
    }

    /**
     * Opens the tier screen.
     */
    override fun onBack() {
        FragmentNavigation.showTier(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer
        )
    }

    /**
     * Opens the transaction filter screen with Filters.time passed as its filter item.
     */
    override fun showHistory() {
        FragmentNavigation.showTransactionFilter(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            filterItem = Filters.time,
        )
    }

    /**
     * Switches to the SETTINGS tab before opening contact support. This is the only difference
     * from onSupportRequested.
     */
    override fun showContactSupport(payload: ContactSupportPayload) {
        onItemSelected(MainTab.SETTINGS)
        FragmentNavigation.showContactSupport(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            contactSupportPayload = payload
        )
    }

    /**
     * Opens the referral screen.
     */
    override fun onReferralLinkShared(payload: ReferralPayload) {
        FragmentNavigation.showReferral(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Opens the new-assets screen with the given payload.
     */
    fun onNewAssetsPayload(payload: NewAssetsPayload) {
        FragmentNavigation.showNewAssets(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload
        )
    }

    /**
     * Selects the tab first and then writes the sub-screen event into the navigation view model.
     * Code observing that value sees the event only after the tab switch has been requested.
     */
    override fun onItemsUpdated(screen: MainTab, subScreen: NavigationEvent) {
        onItemSelected(screen)
        activity.navigationViewModel.data.value = subScreen
    }

    /**
     * Starts the earn flow in the view model, passing the source.
     */
    override fun openEarn(source: String) {
        activity.viewModel.startEarn(source)
    }

    /**
     * Wraps the link in a MobileWebViewPayload with other fields at their defaults and reuses
     * onWebViewOpened, so it also opens without a container argument.
     */
    override fun openLink(link: String) {
        onWebViewOpened(MobileWebViewPayload(link = link))
    }

    /**
     * Opens the help link screen, the same call that onClose makes.
     */
    override fun navigateToDeviceRooted() {
        FragmentNavigation.showHelpLink(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer
        )
    }

    /**
     * Starts a withdrawal for the currency code in the view model. showCurrencyDetails starts a
     * deposit instead.
     */
    override fun openCurrency(currencyCode: String, source: String) {
        activity.viewModel.startWithdrawalFor(currencyCode)
    }

    /**
     * Opens the SCA confirmation screen. The callback is nullable and is passed on as it is.
     */
    override fun onScaConfirmed(payload: WithdrawalConfirmScaPayload, callback: AuthorizationRequestCallback?) {
        FragmentNavigation.showConfirmSca(
            activity.supportFragmentManager,
            container = R.id.lBaseContainer,
            payload = payload,
            callback = callback
        )
    }
}
