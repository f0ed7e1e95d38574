/*
 * Routes the app to its screens: each function builds a fragment or intent from the payload and
 * listener it gets, then hands it to the FragmentManager or Context it is given, so callers never
 * write transactions themselves. Almost every fragment route goes through addScreen, which stacks
 * the new fragment on top of whatever the container already holds, fades it in and, unless told
 * otherwise, records a back-stack entry so the back button removes it again. showMaintenance is
 * the one route that uses replaceScreen; showPinSet and showWebview commit their own transactions.
 * Back-stack names tie related screens together (withdraw/deposit, quick buy, register and
 * others), so one name can reach every entry of a flow. The start* functions launch an activity
 * into a fresh task, and the fullscreen chart and QR scanner go through an ActivityResultLauncher
 * the caller registered beforehand. No state is kept between calls; the manager and container id
 * passed in decide where each screen lands.
 */
package app.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.callbacks.RetryCallbacks
import entry.EntryFragment
import app.filters.FilterItem
import ui.help.HelpLinkFragment
import info.InfoFragment
import net.solrarel.app.AppActivity
import net.solrarel.app.AppActivityPayload
import net.solrarel.app.R
import net.solrarel.app.account.AccountSelectFragment
import net.solrarel.app.ach.AchDepositFragment
import net.solrarel.app.ach.AchDepositPayload
import net.solrarel.app.ach.methodslist.AchDepositListFragment
import net.solrarel.app.ach.methodslist.AchDepositListPayload
import net.solrarel.app.ach.overview.AchDepositOverviewFragment
import net.solrarel.app.ach.overview.AchDepositOverviewPayload
import net.solrarel.app.bankaccount.BankAccountFragment
import net.solrarel.app.bankaccount.BankAccountPayload
import net.solrarel.app.currencypicker.CurrencyPickerFragment
import net.solrarel.app.currencypicker.CurrencyPickerPayload
import net.solrarel.app.debugsettings.DebugDeviceSafetyFragment
import net.solrarel.app.debugsettings.DebugDeviceServiceFragment
import net.solrarel.app.debugsettings.DebugMaintenanceFragment
import net.solrarel.app.debugsettings.DebugSettingsFragment
import net.solrarel.app.deposit.DepositFiatFragment
import net.solrarel.app.deposit.DepositFiatPayload
import net.solrarel.app.deposit.depositmethod.DepositMethodFragment
import net.solrarel.app.deposit.depositmethod.DepositMethodPayload
import net.solrarel.app.earn.EarnFragment
import net.solrarel.app.earn.details.EarnDetailsFragment
import net.solrarel.app.earn.entry.StakingEntryFragment
import net.solrarel.app.featureblocked.FeatureBlockedFragment
import net.solrarel.app.featureblocked.FeatureBlockedPayload
import net.solrarel.app.main.MainActivity
import net.solrarel.app.main.MainActivityPayload
import net.solrarel.app.maintenance.MaintenanceFragment
import net.solrarel.app.maintenance.MaintenancePayload
import net.solrarel.app.newassets.NewAssetsFragment
import net.solrarel.app.newassets.NewAssetsPayload
import net.solrarel.app.onboarding.OnboardingActivity
import net.solrarel.app.onboarding.OnboardingActivityPayload
import net.solrarel.app.onboarding.banner.BannerFragment
import net.solrarel.app.onboarding.challenge.ChallengeFragment
import net.solrarel.app.onboarding.countrynotsupported.CountryNotSupportedFragment
import net.solrarel.app.onboarding.emailcheck.EmailCheckFragment
import net.solrarel.app.onboarding.login.LoginFragment
import net.solrarel.app.onboarding.loginexpired.LoginExpiredFragment
import net.solrarel.app.onboarding.logintwofa.LoginTwoFaFragment
import net.solrarel.app.onboarding.password.PasswordSetFragment
import net.solrarel.app.onboarding.register.RegisterFragment
import net.solrarel.app.onboarding.selectcountry.SelectCountryFragment
import net.solrarel.app.onboarding.twofa.TwoFaFragment
import net.solrarel.app.onboarding.unblockdevice.UnblockDeviceFragment
import net.solrarel.app.onboarding.verification.VerificationFragment
import net.solrarel.app.paymentmethod.add.AddPaymentMethodFragment
import net.solrarel.app.paymentmethod.add.AddPaymentMethodPayload
import net.solrarel.app.paymentmethod.select.SelectPaymentMethodFragment
import net.solrarel.app.paymentmethod.select.SelectPaymentMethodPayload
import net.solrarel.app.paypal.PayPalFragment
import net.solrarel.app.phoneregister.phonenumber.PhoneNumberFragment
import net.solrarel.app.phoneregister.phonenumber.PhoneNumberFragmentListener
import net.solrarel.app.phoneregister.phonenumberconfirm.PhoneNumberConfirmFragment
import net.solrarel.app.phoneregister.phonenumberconfirm.PhoneNumberConfirmListener
import net.solrarel.app.pin.pinauthorize.PinAuthorizeFragment
import net.solrarel.app.pin.pinauthorize.PinAuthorizeListener
import net.solrarel.app.pin.pinset.PinSetFragment
import net.solrarel.app.pin.pinunlock.PinUnlockFragment
import net.solrarel.app.plaid.PlaidLinkFragment
import net.solrarel.app.portfolio.normetec.NormeTecFragment
import net.solrarel.app.portfolio.deposit.DepositCryptoFragment
import net.solrarel.app.portfolio.details.PortfolioDetailsFragment
import net.solrarel.app.portfolio.details.PortfolioDetailsPayload
import net.solrarel.app.portfolio.lockedbalance.LockedBalanceFragment
import net.solrarel.app.portfolio.lockedbalance.LockedBalancePayload
import net.solrarel.app.portfolio.transfer.TransferPayload
import net.solrarel.app.portfolio.transfer.WalletTransferFragment
import net.solrarel.app.qrscanner.QrScannerActivity
import net.solrarel.app.quickbuy.QuickBuyFragment
import net.solrarel.app.quickbuy.QuickBuyPayload
import net.solrarel.app.quickbuy.overview.QuickBuyOverviewFragment
import net.solrarel.app.quickbuy.overview.QuickBuyOverviewPayload
import net.solrarel.app.quickbuy.webview.QuickBuyWebViewFragment
import net.solrarel.app.quickbuy.webview.QuickBuyWebViewPayload
import net.solrarel.app.receipt.ReceiptFragment
import net.solrarel.app.receipt.ReceiptPayload
import net.solrarel.app.referral.ReferralFragment
import net.solrarel.app.referral.allreferrals.AllReferralsPayload
import net.solrarel.app.referral.allreferrals.AllReferralsTarget
import net.solrarel.app.search.GenericSearchFragment
import net.solrarel.app.search.SearchEventHandler
import net.solrarel.app.selectfunds.DepositSelectFundsFragment
import net.solrarel.app.selectfunds.DepositSelectFundsPayload
import net.solrarel.app.selectfunds.SelectFundsEventInjector
import net.solrarel.app.settings.accountsettings.AccountSettingsFragment
import net.solrarel.app.settings.accountsettings.AccountSettingsPayload
import net.solrarel.app.settings.changepassword.ChangePasswordFragment
import net.solrarel.app.settings.changepin.ChangePinFragment
import net.solrarel.app.settings.changepin.resetpin.ResetPinFragment
import net.solrarel.app.settings.closeaccount.password.CloseAccountPasswordFragment
import net.solrarel.app.settings.closeaccount.root.CloseAccountFragment
import net.solrarel.app.settings.closeaccount.success.CloseAccountSuccessFragment
import net.solrarel.app.settings.mydevices.MyDevicesFragment
import net.solrarel.app.settings.mydevices.details.MyDeviceDetailsFragment
import net.solrarel.app.settings.mydevices.details.MyDeviceDetailsPayload
import net.solrarel.app.settings.notifications.NotificationsFragment
import net.solrarel.app.settings.notifications.addpricealert.AddPriceAlertFragment
import net.solrarel.app.settings.notifications.addpricealert.AddPriceAlertPayload
import net.solrarel.app.settings.notifications.pricealerts.PriceAlertsFragment
import net.solrarel.app.settings.paymentmethods.PaymentMethodsFragment
import net.solrarel.app.settings.personalInformation.PersonalInformationFragment
import net.solrarel.app.settings.redeembonus.RedeemBonusFragment
import net.solrarel.app.settings.support.ContactSupportFragment
import net.solrarel.app.settings.support.ContactSupportPayload
import net.solrarel.app.settings.support.callsupport.CallSupportFragment
import net.solrarel.app.tier.TierFragment
import net.solrarel.app.trade.TradeFragment
import net.solrarel.app.trade.TradePayload
import net.solrarel.app.trade.openorders.OpenOrdersFragment
import net.solrarel.app.trade.openorders.details.OpenOrderDetailsCallback
import net.solrarel.app.trade.openorders.details.OpenOrderDetailsFragment
import net.solrarel.app.trade.openorders.details.OpenOrderDetailsPayload
import net.solrarel.app.tradeview.TradeviewFragment
import net.solrarel.app.tradeview.TradeviewPayload
import net.solrarel.app.tradeview.data.TradeviewDataFragment
import net.solrarel.app.tradeview.data.TradeviewDataPayload
import net.solrarel.app.tradeview.fullscreen.TradeviewFullscreenActivity
import net.solrarel.app.tradeview.fullscreen.TradeviewFullscreenPayload
import net.solrarel.app.tradeview.indicators.IndicatorsFragment
import net.solrarel.app.tradeview.indicators.IndicatorsLoadedCallback
import net.solrarel.app.tradewin.TradeWinFragment
import net.solrarel.app.tradewin.TradeWinPayload
import net.solrarel.app.tradingpairs.TradingPairSelectionListener
import net.solrarel.app.tradingpairs.TradingPairsFragment
import net.solrarel.app.tradingpairs.TradingPairsPayload
import net.solrarel.app.transaction.TransactionDetailFragment
import net.solrarel.app.transaction.TransactionPayload
import net.solrarel.app.transactions.TransactionsFragment
import net.solrarel.app.transactions.TransactionsPayload
import net.solrarel.app.updateapp.UpdateAppFragment
import net.solrarel.app.updateapp.UpdateAppPayload
import net.solrarel.app.webview.MobileWebViewDialogFragment
import net.solrarel.app.withdrawal.addexchange.AddExchangeFragment
import net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountFragment
import net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountPayload
import net.solrarel.app.withdrawal.beneficiary.BeneficiaryInformationFragment
import net.solrarel.app.withdrawal.checkinbox.WithdrawalCheckInboxFragment
import net.solrarel.app.withdrawal.checkinbox.WithdrawalCheckInboxPayload
import net.solrarel.app.withdrawal.confirmsca.AuthorizationRequestCallback
import net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaFragment
import net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaPayload
import net.solrarel.app.withdrawal.crypto.WithdrawCryptoFragment
import net.solrarel.app.withdrawal.crypto.WithdrawCryptoPayload
import net.solrarel.app.withdrawal.cryptoconfirm.WithdrawalConfirmCryptoFragment
import net.solrarel.app.withdrawal.cryptoconfirm.WithdrawalConfirmCryptoPayload
import net.solrarel.app.withdrawal.cryptotwofa.CryptoTwoFaFragment
import net.solrarel.app.withdrawal.cryptotwofa.Withdrawal2FaCryptoPayload
import net.solrarel.app.withdrawal.fiat.WithdrawalFragment
import net.solrarel.app.withdrawal.fiat.WithdrawalPayload
import net.solrarel.app.withdrawal.fiatconfirm.WithdrawalConfirmFragment
import net.solrarel.app.withdrawal.fiatconfirm.WithdrawalConfirmPayload
import net.solrarel.app.withdrawal.fiattwofa.FiatTwoFaListener
import net.solrarel.app.withdrawal.fiattwofa.Withdrawal2FaFiatPayload
import net.solrarel.app.withdrawal.fiattwofa.Withdrawal2FaFragment
import net.solrarel.app.withdrawal.overview.WithdrawOverviewFragment
import net.solrarel.app.withdrawal.overview.WithdrawOverviewPayload
import net.solrarel.app.withdrawal.preview.PreviewFragment
import net.solrarel.app.withdrawal.preview.PreviewPayload
import net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionFragment
import net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionPayload
import net.solrarel.app.withdrawal.withdrawalmethod.WithdrawalMethodFragment
import net.solrarel.app.withdrawal.withdrawalmethod.WithdrawalMethodPayload
import net.solrarel.commondomain.model.FilterSubItem
import net.solrarel.common.banner.BannerPayload
import net.solrarel.common.deposit.crypto.DepositCryptoPayload
import net.solrarel.common.earn.EarnScreenPayload
import net.solrarel.common.earn.details.EarnDetailsPayload
import net.solrarel.common.earn.entry.EarnEntryPayload
import net.solrarel.common.paypal.PayPalPayload
import net.solrarel.common.webview.MobileWebViewPayload
import net.solrarel.common.withdraw.beneficiary.BeneficiaryInformationPayload
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.onboarding.challenge.ChallengePayload
import net.solrarel.onboarding.emailcheck.EmailCheckPayload
import net.solrarel.onboarding.login.LoginPayload
import net.solrarel.onboarding.logintwofa.LoginTwoFaPayload
import net.solrarel.onboarding.phoneregister.phonecode.PhoneNumberConfirmPayload
import net.solrarel.onboarding.pin.PinSetPayload
import net.solrarel.onboarding.pinunlock.PinUnlockPayload
import net.solrarel.onboarding.register.RegisterPayload
import net.solrarel.onboarding.selectcountry.SelectCountryPayload
import net.solrarel.app.referral.ReferralPayload
import net.solrarel.app.search.CountrySearchRequest
import app.transition.ShadowFragment
import onboarding.VerificationPayload as CtaClickEvent

/**
 * The class declares nothing itself; every route lives in the companion object. The suppression
 * silences a static-analysis limit on function count, which this one-function-per-screen layout
 * goes over.
 */
@Suppress("TooManyFunctions")
abstract class Navigator /*to prevent creation of instances*/ {

    /**
     * Members are called as Navigator.showX(...) and get everything they need from their
     * arguments. Screens pushed through one FragmentManager never affect another manager's back
     * stack.
     */
    companion object {

        /**
         * The entry screen is added without a back-stack entry, so back never pops it off; it
         * stays as the bottom layer under every later added screen. Once the stack is empty, back
         * is left to the activity's default handling.
         */
        fun showDefaultScreen(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, EntryFragment.create(), container, false)

        /**
         * The listener may be null and is handed straight to the fragment. The screen gets a
         * standard unnamed back-stack entry.
         */
        fun showPaypal(fragmentManager: FragmentManager, @IdRes container: Int, payload: PayPalPayload, listener: PayPalFragment.OnPurchaseListener?) =
                addScreen(fragmentManager, PayPalFragment.newInstance(payload, listener), container)

        /**
         * Standard add with an unnamed back-stack entry. Popping it reveals the screen that was
         * underneath, which stayed added the whole time.
         */
        fun showTradeviewData(fragmentManager: FragmentManager, @IdRes container: Int, payload: TradeviewDataPayload) =
                addScreen(fragmentManager, TradeviewDataFragment.newInstance(payload), container)

        /**
         * The entry is named "payment_method_screen". No other route here uses that name, so
         * popping by it reaches only this screen's entries.
         */
        fun showAddPaymentMethod(fragmentManager: FragmentManager, @IdRes container: Int, payload: AddPaymentMethodPayload) =
                addScreen(fragmentManager, AddPaymentMethodFragment.newInstance(payload), container, true, "payment_method_screen")

        /**
         * The launcher must have been registered by the caller beforehand. The fullscreen
         * activity's result is delivered to that launcher's callback, not to this function, which
         * returns whatever launch returns.
         */
        fun openTradeviewFullscreen(context: Context, activityResult: ActivityResultLauncher<Intent>, payload: TradeviewFullscreenPayload) =
                TradeviewFullscreenActivity.launch(activityResult, context, payload)

        /**
         * Shares the "quick_buy_back_stack" name with showQuickBuy, showQuickBuyWebView and
         * showQuickBuyOverview. All four quick-buy screens therefore carry one name and can be
         * popped together by it.
         */
        fun showSelectPaymentMethod(fragmentManager: FragmentManager, @IdRes container: Int, payload: SelectPaymentMethodPayload) =
                addScreen(fragmentManager, SelectPaymentMethodFragment.newInstance(payload), container, true, "quick_buy_back_stack")

        /**
         * Only the id is passed; it is wrapped into a TransactionPayload here, so callers need not
         * build the payload.
         */
        fun showTransactionDetails(fragmentManager: FragmentManager, @IdRes container: Int, transactionId: String) =
                addScreen(fragmentManager, TransactionDetailFragment.newInstance(TransactionPayload(transactionId)), container)

        fun showPaymentMethods(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, PaymentMethodsFragment.newInstance(), container)

        /**
         * item defaults to null, so a caller can filter by the top-level FilterItem alone. Both
         * values travel together in one TransactionsPayload.
         */
        fun showTransactionFilter(fragmentManager: FragmentManager, @IdRes container: Int, filterItem: FilterItem, item: FilterSubItem? = null) =
                addScreen(fragmentManager, TransactionsFragment.newInstance(TransactionsPayload(filterItem, item)), container)

        fun showPersonalInformation(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, PersonalInformationFragment.newInstance(), container)

        /**
         * Uses the same "phone_number_screen" name as showPhoneNumberConfirm, so the number entry
         * and its confirmation step share one back-stack name.
         */
        fun showPhoneNumber(fragmentManager: FragmentManager, @IdRes container: Int, listener: PhoneNumberFragmentListener) =
                addScreen(fragmentManager, PhoneNumberFragment.newInstance(listener), container, true, "phone_number_screen")

        fun showLoginTwoFa(fragmentManager: FragmentManager, @IdRes container: Int, payload: LoginTwoFaPayload) =
                addScreen(fragmentManager, LoginTwoFaFragment.newInstance(payload), container)

        /**
         * Internal, so only code in this module can open the confirmation step. It is named like
         * showPhoneNumber so both phone steps can be popped together.
         */
        internal fun showPhoneNumberConfirm(fragmentManager: FragmentManager, @IdRes container: Int, payload: PhoneNumberConfirmPayload, listener: PhoneNumberConfirmListener) =
                addScreen(fragmentManager, PhoneNumberConfirmFragment.newInstance(payload, listener), container, true, "phone_number_screen")

        /**
         * The payload type is VerificationPayload under the import alias CtaClickEvent.
         * backStackName defaults to null, which gives an unnamed entry; passing a name lets the
         * verification screen join the named group of the flow that opened it.
         */
        fun showVerification(
            fragmentManager: FragmentManager,
            @IdRes container: Int,
            payload: CtaClickEvent,
            refreshVerificationListener: RetryCallbacks,
            backStackName: String? = null
        ) =
            addScreen(fragmentManager, VerificationFragment.newInstance(payload, refreshVerificationListener), container, true, backStackName)

        /**
         * The listener is handed to the fragment at creation. Standard unnamed back-stack entry.
         */
        fun showPinAuthorize(fragmentManager: FragmentManager, @IdRes container: Int, listener: PinAuthorizeListener) =
                addScreen(fragmentManager, PinAuthorizeFragment.newInstance(listener), container)

        /**
         * Built with create(listener), not newInstance, but added the same way as the other
         * screens.
         */
        fun showPlaid(fragmentManager: FragmentManager, @IdRes container: Int, listener: PlaidLinkFragment.PlaidListener) =
                addScreen(fragmentManager, PlaidLinkFragment.create(listener), container)

        /**
         * "withdraw_deposit_screen" is shared by most withdraw and deposit routes (transfer, ACH,
         * bank account, beneficiary, preview, two-factor steps, check inbox, crypto deposit and
         * withdraw, methods, overview, fiat deposit and withdrawal). A single name can therefore
         * reach a whole chain of these entries. showFiatConfirm and showCryptoConfirm are not in
         * this group.
         */
        fun showPortfolioTransfer(fragmentManager: FragmentManager, @IdRes container: Int, payload: TransferPayload) =
                addScreen(fragmentManager, WalletTransferFragment.newInstance(payload), container, true, "withdraw_deposit_screen")

        fun showPriceAlerts(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, PriceAlertsFragment.newInstance(), container)

        /**
         * Starts the quick-buy chain under "quick_buy_back_stack"; later quick-buy steps reuse
         * that name.
         */
        fun showQuickBuy(fragmentManager: FragmentManager, @IdRes container: Int, tradePayload: QuickBuyPayload) =
                addScreen(fragmentManager, QuickBuyFragment.newInstance(tradePayload), container, true, "quick_buy_back_stack")

        fun showReceipt(fragmentManager: FragmentManager, @IdRes container: Int, payload: ReceiptPayload) =
                addScreen(fragmentManager, ReceiptFragment.newInstance(payload), container)

        /**
         * Standard add with an unnamed entry; the payload is passed through unchanged.
         */
        fun showAccountSettings(fragmentManager: FragmentManager, @IdRes container: Int, payload: AccountSettingsPayload) =
                addScreen(fragmentManager, AccountSettingsFragment.newInstance(payload), container)

        fun showRedeemBonus(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, RedeemBonusFragment.newInstance(), container)

        /**
         * ACH deposit joins the "withdraw_deposit_screen" group, but showAchMethods and
         * showAchOverview add unnamed entries.
         */
        fun showAch(fragmentManager: FragmentManager, @IdRes container: Int, payload: AchDepositPayload) =
                addScreen(fragmentManager, AchDepositFragment.newInstance(payload), container, true, "withdraw_deposit_screen")

        fun showReferral(fragmentManager: FragmentManager, @IdRes container: Int, payload: ReferralPayload) =
                addScreen(fragmentManager, ReferralFragment.newInstance(payload), container)

        fun showAchMethods(fragmentManager: FragmentManager, @IdRes container: Int, payload: AchDepositListPayload) =
                addScreen(fragmentManager, AchDepositListFragment.newInstance(payload), container)

        /**
         * Adds the fragment returned by AllReferralsTarget.newInstance with a standard unnamed
         * entry.
         */
        fun showAllReferrals(fragmentManager: FragmentManager, @IdRes container: Int, payload: AllReferralsPayload) =
                addScreen(fragmentManager, AllReferralsTarget.newInstance(payload), container)

        fun showAchOverview(fragmentManager: FragmentManager, @IdRes container: Int, payload: AchDepositOverviewPayload) =
                addScreen(fragmentManager, AchDepositOverviewFragment.newInstance(payload), container)

        /**
         * The fragment comes from ResetPinFragment.createFragment and takes no payload.
         */
        fun showResetPin(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, ResetPinFragment.createFragment(), container)

        fun showAddBankAccount(fragmentManager: FragmentManager, @IdRes container: Int, payload: AddBankAccountPayload) =
                addScreen(fragmentManager, AddBankAccountFragment.newInstance(payload), container)

        fun showHelpLink(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, HelpLinkFragment.newInstance(), container)

        /**
         * The listener passed to create is how the added exchange is reported back; this function
         * returns nothing of its own.
         */
        fun showAddExchange(fragmentManager: FragmentManager, @IdRes container: Int, listener: AddExchangeFragment.ExchangeAddedListener) =
                addScreen(fragmentManager, AddExchangeFragment.create(listener), container)

        /**
         * Both payload and listener go to the fragment. The entry is unnamed even though the
         * screen belongs to the withdrawal flow.
         */
        fun showSelectWithdrawalOption(fragmentManager: FragmentManager, @IdRes container: Int, payload: SelectWithdrawalOptionPayload, listener: SelectWithdrawalOptionFragment.Listener) =
                addScreen(fragmentManager, SelectWithdrawalOptionFragment.newInstance(payload, listener), container)

        fun showAddPriceAlert(fragmentManager: FragmentManager, @IdRes container: Int, payload: AddPriceAlertPayload) =
                addScreen(fragmentManager, AddPriceAlertFragment.newInstance(payload), container)

        fun showTwoFa(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, TwoFaFragment.newInstance(), container)

        /**
         * Joins the "withdraw_deposit_screen" group, like showAch and showBeneficiary.
         */
        fun showBankAccount(fragmentManager: FragmentManager, @IdRes container: Int, payload: BankAccountPayload) =
                addScreen(fragmentManager, BankAccountFragment.newInstance(payload), container, true, "withdraw_deposit_screen")

        /**
         * The entry is named "verification_screen". showVerification uses that name only when its
         * caller passes it, so this earn-details entry is reached by that name whatever the
         * verification screen did.
         */
        fun showEarnDetails(fragmentManager: FragmentManager, @IdRes container: Int, payload: EarnDetailsPayload) =
                addScreen(fragmentManager, EarnDetailsFragment.newInstance(payload), container, true, "verification_screen")

        /**
         * "banner_screen" is used only here.
         */
        fun showBanner(fragmentManager: FragmentManager, @IdRes container: Int, payload: BannerPayload) =
                addScreen(fragmentManager, BannerFragment.newInstance(payload), container, true, "banner_screen")

        fun showTier(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, TierFragment.create(), container)

        fun showBeneficiary(fragmentManager: FragmentManager, @IdRes container: Int, payload: BeneficiaryInformationPayload) =
                addScreen(fragmentManager, BeneficiaryInformationFragment.newInstance(payload), container, true, "withdraw_deposit_screen")

        fun showTrade(fragmentManager: FragmentManager, @IdRes container: Int, payload: TradePayload) =
                addScreen(fragmentManager, TradeFragment.newInstance(payload), container)

        /**
         * Third member of the "quick_buy_back_stack" group.
         */
        fun showQuickBuyWebView(fragmentManager: FragmentManager, @IdRes container: Int, quickBuyWebViewPayload: QuickBuyWebViewPayload) =
                addScreen(fragmentManager, QuickBuyWebViewFragment.newInstance(quickBuyWebViewPayload), container, true, "quick_buy_back_stack")

        /**
         * Fourth member of the "quick_buy_back_stack" group. Popping by that name also reaches
         * this overview screen.
         */
        fun showQuickBuyOverview(fragmentManager: FragmentManager, @IdRes container: Int, tradeOverviewPayload: QuickBuyOverviewPayload) =
                addScreen(fragmentManager, QuickBuyOverviewFragment.newInstance(tradeOverviewPayload), container, true, "quick_buy_back_stack")

        fun showCallSupport(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, CallSupportFragment.newInstance(), container)

        fun showTradeWin(fragmentManager: FragmentManager, @IdRes container: Int, payload: TradeWinPayload) =
                addScreen(fragmentManager, TradeWinFragment.newInstance(payload), container)

        fun showChangePassword(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, ChangePasswordFragment.newInstance(), container)

        fun showTradeviewChart(fragmentManager: FragmentManager, @IdRes container: Int, payload: TradeviewPayload) =
                addScreen(fragmentManager, TradeviewFragment.newInstance(payload), container)

        fun showChangePin(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, ChangePinFragment.newInstance(), container)

        /**
         * Adds TradingPairsFragment without a listener. showTradingPairsWithListener builds the
         * same fragment through newInstanceWithListener.
         */
        fun showTradingPairs(fragmentManager: FragmentManager, @IdRes container: Int, payload: TradingPairsPayload) =
                addScreen(fragmentManager, TradingPairsFragment.newInstance(payload), container)

        fun showCloseAccount(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, CloseAccountFragment.create(), container)

        /**
         * Same screen and payload as showTradingPairs, but created with a
         * TradingPairSelectionListener that receives the selected pair.
         */
        fun showTradingPairsWithListener(fragmentManager: FragmentManager, @IdRes container: Int, payload: TradingPairsPayload, listener: TradingPairSelectionListener) =
                addScreen(fragmentManager, TradingPairsFragment.newInstanceWithListener(payload, listener), container)

        fun showClosePassword(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, CloseAccountPasswordFragment.create(), container)

        fun showUnblockDevice(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, UnblockDeviceFragment.create(), container)

        fun showAccount(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, AccountSelectFragment.create(), container)

        fun showCloseAccountSuccess(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, CloseAccountSuccessFragment.create(), container)

        /**
         * Like the entry screen, the update screen gets no back-stack entry, so back cannot pop it
         * away to reveal the screen beneath.
         */
        fun showUpdateApp(fragmentManager: FragmentManager, @IdRes container: Int, payload: UpdateAppPayload) =
                addScreen(fragmentManager, UpdateAppFragment.newInstance(payload), container, false)

        /**
         * Restarts navigation in AppActivity. Unlike startMainActivity and
         * startOnboardingActivity, it does not call finishAffinity, so only the intent flags clear
         * the task.
         */
        fun startAppActivity(context: Context, payload: AppActivityPayload) {
            val intent = AppActivity.createIntent(context, payload)
            // CLEAR_TASK removes every activity in the target task before AppActivity starts and
            // only works together with NEW_TASK. NEW_TASK also allows starting from a context that
            // is not an activity.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        fun showContactSupport(fragmentManager: FragmentManager, @IdRes container: Int, contactSupportPayload: ContactSupportPayload) =
                addScreen(fragmentManager, ContactSupportFragment.newInstance(contactSupportPayload), container)

        /**
         * Preview step of withdrawal, grouped under "withdraw_deposit_screen".
         */
        fun showWithdrawPreview(fragmentManager: FragmentManager, @IdRes container: Int, payload: PreviewPayload) =
                addScreen(fragmentManager, PreviewFragment.newInstance(payload), container, true, "withdraw_deposit_screen")

        fun showChallenge(fragmentManager: FragmentManager, @IdRes container: Int, challengePayload: ChallengePayload) =
                addScreen(fragmentManager, ChallengeFragment.newInstance(challengePayload), container)

        fun showNormeTec(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, NormeTecFragment.newInstance(), container)

        /**
         * The listener receives the fiat two-factor result. The screen joins the withdraw/deposit
         * group.
         */
        fun showFiatTwoFa(fragmentManager: FragmentManager, @IdRes container: Int, payload: Withdrawal2FaFiatPayload, listener: FiatTwoFaListener) =
                addScreen(fragmentManager, Withdrawal2FaFragment.newInstance(payload, listener), container, true, "withdraw_deposit_screen")

        fun showCountryNotSupported(fragmentManager: FragmentManager, @IdRes container: Int, listener: CountryNotSupportedFragment.Listener) =
                addScreen(fragmentManager, CountryNotSupportedFragment.create(listener), container)

        fun showCurrencyPicker(fragmentManager: FragmentManager, @IdRes container: Int, payload: CurrencyPickerPayload, listener: CurrencyPickerFragment.CurrencySelectionListener) =
                addScreen(fragmentManager, CurrencyPickerFragment.newInstance(payload, listener), container)

        /**
         * Check-inbox step, grouped under "withdraw_deposit_screen".
         */
        fun showCheckInbox(fragmentManager: FragmentManager, @IdRes container: Int, payload: WithdrawalCheckInboxPayload) =
                addScreen(fragmentManager, WithdrawalCheckInboxFragment.newInstance(payload), container, true, "withdraw_deposit_screen")

        fun showDeposit(fragmentManager: FragmentManager, @IdRes container: Int, payload: DepositCryptoPayload) =
                addScreen(fragmentManager, DepositCryptoFragment.newInstance(payload), container, true, "withdraw_deposit_screen")

        /**
         * Despite the function name, this adds DebugDeviceSafetyFragment; callers pick the screen
         * by the fragment it adds, not by the name.
         */
        fun showDebugSettings(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, DebugDeviceSafetyFragment.createFragment(), container)

        /**
         * Adds an unnamed entry, unlike most withdrawal routes, so popping by
         * "withdraw_deposit_screen" does not reach this confirm screen's own entry.
         */
        fun showFiatConfirm(fragmentManager: FragmentManager, @IdRes container: Int, payload: WithdrawalConfirmPayload) =
                addScreen(fragmentManager, WithdrawalConfirmFragment.newInstance(payload), container)

        fun showCryptoWithdraw(fragmentManager: FragmentManager, @IdRes container: Int, payload: WithdrawCryptoPayload) =
                addScreen(fragmentManager, WithdrawCryptoFragment.newInstance(payload), container, true, "withdraw_deposit_screen")

        /**
         * Adds DebugDeviceServiceFragment.
         */
        fun showDebugLogs(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, DebugDeviceServiceFragment.createFragment(), container)

        /**
         * Like showFiatConfirm, the crypto confirm screen gets an unnamed entry.
         */
        fun showCryptoConfirm(fragmentManager: FragmentManager, @IdRes container: Int, payload: WithdrawalConfirmCryptoPayload) =
                addScreen(fragmentManager, WithdrawalConfirmCryptoFragment.newInstance(payload), container)

        /**
         * The CodeListener receives the entered code. The screen joins the withdraw/deposit group.
         */
        fun showCryptoTwoFa(fragmentManager: FragmentManager, @IdRes container: Int, payload: Withdrawal2FaCryptoPayload, listener: CryptoTwoFaFragment.CodeListener) =
                addScreen(fragmentManager, CryptoTwoFaFragment.newInstance(payload, listener), container, true, "withdraw_deposit_screen")

        /**
         * Adds DebugMaintenanceFragment.
         */
        fun showDebugFlags(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, DebugMaintenanceFragment.createFragment(), container)

        /**
         * Adds at most one WithdrawalConfirmScaFragment to this manager. While one is present,
         * later calls do nothing, so the first screen's payload and callback stay in effect and
         * the new ones are dropped. The callback may be null.
         */
        fun showConfirmSca(fragmentManager: FragmentManager, @IdRes container: Int, payload: WithdrawalConfirmScaPayload, callback: AuthorizationRequestCallback?) {
            // Runs a pending add first so a second call sees it. While the manager is already executing
            // transactions (a call from a fragment that is starting) this throws; the list is then used as is.
            try { fragmentManager.executePendingTransactions() } catch (e: IllegalStateException) { }
            // fragments lists only those added directly to this manager; an SCA screen held in a
            // child or another manager is not seen and does not block this one.
            for (fragment in fragmentManager.fragments) { // if the SCA screen is already shown, prevent showing again
                if (fragment is WithdrawalConfirmScaFragment) return
            }
            // Its own name, "withdraw_sca_screen", keeps the SCA entry out of the withdraw/deposit
            // group.
            addScreen(fragmentManager, WithdrawalConfirmScaFragment.newInstance(payload, callback), container, true, "withdraw_sca_screen")
        }

        /**
         * "register_screen" is shared with showRegister and showSelectCountry, grouping the
         * registration steps.
         */
        fun showEmailCheck(fragmentManager: FragmentManager, @IdRes container: Int, emailCheckPayload: EmailCheckPayload) =
                addScreen(fragmentManager, EmailCheckFragment.newInstance(emailCheckPayload), container, true, "register_screen")

        /**
         * Adds DebugSettingsFragment.
         */
        fun showDebugOptions(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, DebugSettingsFragment.createFragment(), container)

        /**
         * Member of the "withdraw_deposit_screen" group.
         */
        fun showWithdrawalMethod(fragmentManager: FragmentManager, @IdRes container: Int, payload: WithdrawalMethodPayload) =
                addScreen(fragmentManager, WithdrawalMethodFragment.newInstance(payload), container, true, "withdraw_deposit_screen")

        fun showDepositDetails(fragmentManager: FragmentManager, @IdRes container: Int, payload: DepositFiatPayload) =
                addScreen(fragmentManager, DepositFiatFragment.newInstance(payload), container, true, "withdraw_deposit_screen")

        fun showDepositMethod(fragmentManager: FragmentManager, @IdRes container: Int, payload: DepositMethodPayload) =
                addScreen(fragmentManager, DepositMethodFragment.newInstance(payload), container, true, "withdraw_deposit_screen")

        fun showWithdrawOverview(fragmentManager: FragmentManager, @IdRes container: Int, payload: WithdrawOverviewPayload) =
                addScreen(fragmentManager, WithdrawOverviewFragment.newInstance(payload), container, true, "withdraw_deposit_screen")

        /**
         * Member of the "withdraw_deposit_screen" group.
         */
        fun showWithdrawal(fragmentManager: FragmentManager, @IdRes container: Int, payload: WithdrawalPayload) =
                addScreen(fragmentManager, WithdrawalFragment.newInstance(payload), container, true, "withdraw_deposit_screen")

        /**
         * The SelectFundsEventInjector is passed to the fragment; the entry is unnamed.
         */
        fun showSelectFunds(fragmentManager: FragmentManager, @IdRes container: Int, payload: DepositSelectFundsPayload, listener: SelectFundsEventInjector) =
                addScreen(fragmentManager, DepositSelectFundsFragment.newInstance(payload, listener), container)

        /**
         * ShadowFragment is added like any screen, with a fade and an unnamed back-stack entry, so
         * back pops it.
         */
        fun showShadow(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, ShadowFragment.newInstance(), container)

        fun showEarn(fragmentManager: FragmentManager, @IdRes container: Int, payload: EarnScreenPayload) =
                addScreen(fragmentManager, EarnFragment.newInstance(payload), container)

        fun showIndicators(fragmentManager: FragmentManager, @IdRes container: Int, listener: IndicatorsLoadedCallback) =
                addScreen(fragmentManager, IndicatorsFragment.create(listener), container)

        fun showEarnEntry(fragmentManager: FragmentManager, @IdRes container: Int, payload: EarnEntryPayload) =
                addScreen(fragmentManager, StakingEntryFragment.newInstance(payload), container)

        fun showInfo(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, InfoFragment.newInstance(), container)

        /**
         * "feature_status_screen" is used only here.
         */
        fun showFeatureBlocked(fragmentManager: FragmentManager, @IdRes container: Int, payload: FeatureBlockedPayload) =
                addScreen(fragmentManager, FeatureBlockedFragment.newInstance(payload), container, true, "feature_status_screen")

        fun showLogin(fragmentManager: FragmentManager, @IdRes container: Int, payload: LoginPayload) =
                addScreen(fragmentManager, LoginFragment.newInstance(payload), container)

        /**
         * The search screen gets a country request and a SearchEventHandler; results reach the
         * caller through that handler.
         */
        fun showSearch(fragmentManager: FragmentManager, @IdRes container: Int, payload: CountrySearchRequest, listener: SearchEventHandler) =
                addScreen(fragmentManager, GenericSearchFragment.newInstance(payload, listener), container)

        /**
         * The login-expired screen gets no back-stack entry, so back cannot remove it.
         */
        fun showLoginExpired(fragmentManager: FragmentManager, @IdRes container: Int) =
            addScreen(fragmentManager, LoginExpiredFragment.create(), container, false)

        fun showLockedBalance(fragmentManager: FragmentManager, @IdRes container: Int, payload: LockedBalancePayload) =
                addScreen(fragmentManager, LockedBalanceFragment.newInstance(payload), container)

        /**
         * payload may be null and is passed to createIntent as is.
         */
        fun startMainActivity(context: Context, payload: MainActivityPayload?) {
            val intent = MainActivity.createIntent(context, payload)
            // Same flag pair as startAppActivity: the task is emptied and MainActivity becomes its
            // root.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            // finishAffinity finishes the calling activity and every activity below it in the task
            // that shares its affinity. It runs only for an AppCompatActivity context; any other
            // context relies on the flags alone.
            if (context is AppCompatActivity) {
                context.finishAffinity()
            }
        }

        /**
         * At most one MaintenanceFragment is shown. If one is already added to this manager (its
         * transaction is run first, so one still pending counts), the call does nothing.
         */
        fun showMaintenance(fragmentManager: FragmentManager, @IdRes container: Int, payload: MaintenancePayload) =
                with(fragmentManager.apply { executePendingTransactions() }.fragments.filterIsInstance<MaintenanceFragment>()) {
                    // this is the list of MaintenanceFragments already added; an empty list means
                    // none is shown yet.
                    if (this.isEmpty()) {
                        // replaceScreen removes every fragment in the container before adding the
                        // maintenance screen and records an unnamed back-stack entry, so back
                        // restores the removed screens. The tag lets
                        // findFragmentByTag("maintenance_screen") locate it.
                        replaceScreen(fragmentManager, MaintenanceFragment.newInstance(payload), container, true, tag = "maintenance_screen")
                    }
                }

        /**
         * Standard add with an unnamed entry.
         */
        fun showOpenOrders(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, OpenOrdersFragment.newInstance(), container)

        /**
         * Opens the web view as a dialog rather than in a container, so there is no container id
         * and no back-stack entry.
         */
        @SuppressLint("CommitTransaction")
        fun showWebview(fragmentManager: FragmentManager, payload: MobileWebViewPayload) {
            // show(fragmentManager, tag) begins and commits its own transaction, adding the dialog
            // under the tag "mobile_webview_dialog".
            MobileWebViewDialogFragment.newInstance(payload).also {
                // With isCancelable true, back or a touch outside the dialog dismisses it, which
                // removes the fragment again.
                it.isCancelable = true
            }
                    .show(fragmentManager, "mobile_webview_dialog")
        }

        /**
         * Builds its own transaction: no animations, no back-stack entry, plain commit. Back
         * therefore cannot remove the PIN screen; the returned instance is the only handle for the
         * caller.
         */
        fun showPinSet(fragmentManager: FragmentManager, @IdRes container: Int, payload: PinSetPayload) : PinSetFragment {
            val pinSetScreen = PinSetFragment.newInstance(payload)
            with(fragmentManager.beginTransaction()) {
                add(container, pinSetScreen)
                // commit is asynchronous, so when the fragment is returned it is not yet attached
                // and has no view; callers must not touch its view right away.
                commit()
            }
            return pinSetScreen
        }

        fun showMyDeviceDetails(fragmentManager: FragmentManager, @IdRes container: Int, payload: MyDeviceDetailsPayload) =
                addScreen(fragmentManager, MyDeviceDetailsFragment.newInstance(payload), container)

        /**
         * No back-stack entry, so back cannot pop the unlock screen off.
         */
        fun showPinUnlock(fragmentManager: FragmentManager, @IdRes container: Int, pinUnlockPayload: PinUnlockPayload): PinUnlockFragment {
            val pinLockScreen = PinUnlockFragment.newInstance(pinUnlockPayload)
            // commitAllowingStateLoss lets the lock screen go up even after the activity has saved
            // its state, where commit would throw IllegalStateException. If the activity is later
            // restored from that saved state, this add is not in it.
            addScreen(fragmentManager, pinLockScreen, container, false, afterCommitAllowingStateLoss = true)
            // The same instance that was queued is returned; like showPinSet, it is not attached
            // yet when the function returns.
            return pinLockScreen
        }

        fun showMyDevices(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, MyDevicesFragment.newInstance(), container)

        /**
         * transactionId defaults to null but comes before the required launcher, so a caller that
         * omits it must pass activityResult by name. The scanner's result goes to the launcher's
         * callback.
         */
        fun launchQrScanner(context: Context, transactionId: String? = null, activityResult: ActivityResultLauncher<Intent>) {
            activityResult.launch(QrScannerActivity.createIntent(context, transactionId))
        }

        /**
         * Standard add with an unnamed entry.
         */
        fun showPortfolioDetails(fragmentManager: FragmentManager, @IdRes container: Int, payload: PortfolioDetailsPayload) =
                addScreen(fragmentManager, PortfolioDetailsFragment.newInstance(payload), container)

        fun showNewAssets(fragmentManager: FragmentManager, @IdRes container: Int, payload: NewAssetsPayload) =
            addScreen(fragmentManager, NewAssetsFragment.newInstance(payload), container)

        /**
         * First screen of the "register_screen" group.
         */
        fun showRegister(fragmentManager: FragmentManager, @IdRes container: Int, payload: RegisterPayload) =
                addScreen(fragmentManager, RegisterFragment.newInstance(payload), container, true, "register_screen")

        fun showNotifications(fragmentManager: FragmentManager, @IdRes container: Int) =
                addScreen(fragmentManager, NotificationsFragment.create(), container)

        /**
         * Member of the "register_screen" group with showRegister and showEmailCheck.
         */
        fun showSelectCountry(fragmentManager: FragmentManager, @IdRes container: Int, payload: SelectCountryPayload) =
                addScreen(fragmentManager, SelectCountryFragment.newInstance(payload), container, true, "register_screen")

        /**
         * Same task reset as startMainActivity, plus optional deep-link data.
         */
        fun startOnboardingActivity(context: Context, payload: OnboardingActivityPayload) {
            val intent = OnboardingActivity.createIntent(context, payload)
            // A non-null deepLink is parsed into the intent's data URI, where OnboardingActivity
            // can read it. When it is null, the intent has no data.
            payload.deepLink?.let {
                intent.data = Uri.parse(it)
            }
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            // The calling activity and its affinity group are finished only when the context is an
            // AppCompatActivity.
            if (context is AppCompatActivity) {
                context.finishAffinity()
            }
        }

        /**
         * The activation link string is handed to the fragment as is; it is not parsed here.
         */
        fun showPasswordSetup(fragmentManager: FragmentManager, @IdRes container: Int, activationLink: String) =
                addScreen(fragmentManager, PasswordSetFragment.create(activationLink), container)

        /**
         * orderId and orderType are wrapped into an OpenOrderDetailsPayload; the callback may be
         * null.
         */
        fun showOrderDetails(fragmentManager: FragmentManager, @IdRes container: Int, orderId: String, orderType: OrderSubType, listener: OpenOrderDetailsCallback?) =
                addScreen(fragmentManager, OpenOrderDetailsFragment.newInstance(OpenOrderDetailsPayload(orderId, orderType), listener), container)

        /**
         * Only showMaintenance uses this. Unlike addScreen, animation can be switched off, a tag
         * can be set, and commit is always the checked commit.
         */
        private fun replaceScreen(
            fragmentManager: FragmentManager,
            fragment: Fragment,
            @IdRes container: Int,
            backStack: Boolean = true,
            animate: Boolean = true,
            backstackName: String? = null,
            tag: String? = null
        ) {
            with(fragmentManager.beginTransaction()) {
                // setCustomAnimations applies only to operations added after it, so it must come
                // before replace. The new fragment fades in, removed fragments vanish without
                // animation, and on back the popped fragment fades out.
                if (animate) setCustomAnimations(R.anim.fade_in, 0, 0, R.anim.fade_out)
                // replace removes every fragment this manager holds in the container, then adds
                // this one under the tag.
                replace(container, fragment, tag)
                if (backStack) {
                    // A null backstackName records an unnamed entry; back then undoes both the
                    // removal and the add.
                    addToBackStack(backstackName)
                }
                // commit is queued, not immediate, and throws IllegalStateException if the
                // activity has already saved its state.
                commit()
            }
        }

        /**
         * Shared body of nearly every show function. add keeps the fragments already in the
         * container attached, with their state and views, and draws the new one on top. Popping
         * the entry only removes the new fragment, and the one below reappears without being
         * recreated.
         */
        private fun addScreen(
            fragmentManager: FragmentManager,
            fragment: Fragment,
            @IdRes container: Int,
            backStack: Boolean = true,
            backstackName: String? = null,
            afterCommitAllowingStateLoss: Boolean = false
        ) {
            with(fragmentManager.beginTransaction()) {
                // Set before add so the animations cover this add: fade in on entry, fade out when
                // back pops it. Exit and pop-enter are 0 because add leaves the lower screen in
                // place.
                setCustomAnimations(R.anim.fade_in, 0, 0, R.anim.fade_out)
                add(container, fragment)
                // With backStack false, no entry is recorded: the fragment stays until something
                // removes it explicitly, and back never pops it. The entry, update-app,
                // login-expired and PIN-unlock screens use this.
                if (backStack) {
                    addToBackStack(backstackName)
                }
                // Only showPinUnlock sets this flag. The state-loss variant does not throw after
                // the state is saved; the plain commit does.
                if (afterCommitAllowingStateLoss) {
                    commitAllowingStateLoss()
                } else {
                    commit()
                }
            }
        }

    }

}
