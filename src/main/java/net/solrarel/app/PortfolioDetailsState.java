/*
 * Abstract fragment-level component type with no members of its own. It joins Hilt's fragment
 * component and the fragment view-model entry point with the injector contracts of the app's
 * fragments, dialogs and screens, so one component object can inject every one of them. Because
 * the class declares nothing, a concrete subclass must implement every method these interfaces
 * bring in.
 */
package net.solrarel.app;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import entry.EntryInjector;
import app.injection.FragmentInjector;
import transition.FragmentTransitionInjector;

import net.solrarel.app.account.AccountsFragmentInjector;
import net.solrarel.app.ach.AchDepositFragmentInjector;
import net.solrarel.app.ach.methodslist.AchMethodsListFragmentInjector;
import net.solrarel.app.ach.overview.AchDepositOverviewFragmentInjector;
import net.solrarel.app.bankaccount.BankAccountFragmentInjector;
import net.solrarel.app.base.AnalyticsFragmentInjector;
import net.solrarel.app.base.BaseFragmentInjector;
import net.solrarel.app.currencypicker.CurrencyPickerFragmentInjector;
import net.solrarel.app.dashboard.DashboardFragmentInjector;
import net.solrarel.app.debugsettings.DebugSettingsInjector;
import net.solrarel.app.deposit.DepositInjector;
import net.solrarel.app.deposit.depositmethod.DepositMethodInjector;
import net.solrarel.app.dialogs.DialogComponent;
import net.solrarel.app.dialogs.FragmentComponent;
import net.solrarel.app.earn.EarnFragmentComponent;
import net.solrarel.app.earn.details.DetailsComponent;
import net.solrarel.app.earn.entry.EntryComponent;
import net.solrarel.app.featureblocked.FeatureBlockedInjector;
import net.solrarel.app.legalacceptance.LegalAcceptanceInjector;
import net.solrarel.app.maintenance.MaintenanceFragmentComponent;
import net.solrarel.app.markets.MarketsFragmentComponent;
import net.solrarel.app.markets.assets.AssetsFragmentComponent;
import net.solrarel.app.markets.markets.MarketsListFragmentComponent;
import net.solrarel.app.newassets.NewAssetsFragmentInjector;
import net.solrarel.app.notificationsetup.NotificationSetupFragmentInjector;
import net.solrarel.app.onboarding.banner.BannerFragmentInjector;
import net.solrarel.app.onboarding.challenge.ChallengeFragmentInjector;
import net.solrarel.app.onboarding.challenge.ChallengeStepInjector;
import net.solrarel.app.onboarding.countrynotsupported.CountryNotSupportedInjector;
import net.solrarel.app.onboarding.emailcheck.EmailCheckInjector;
import net.solrarel.app.onboarding.login.LoginInjector;
import net.solrarel.app.onboarding.loginexpired.LoginExpiredInjector;
import net.solrarel.app.onboarding.logintwofa.LoginTwoFaInjector;
import net.solrarel.app.onboarding.password.PasswordInjector;
import net.solrarel.app.onboarding.register.RegisterInjector;
import net.solrarel.app.onboarding.selectcountry.SelectCountryInjector;
import net.solrarel.app.onboarding.twofa.TwoFaInjector;
import net.solrarel.app.onboarding.unblockdevice.UnblockDeviceInjector;
import net.solrarel.app.onboarding.verification.VerificationInjector;
import net.solrarel.app.paymentmethod.add.AddPaymentMethodInjector;
import net.solrarel.app.paymentmethod.select.SelectPaymentMethodFragmentInjector;
import net.solrarel.app.paypal.PaypalFragmentInjector;
import net.solrarel.app.phoneregister.phonenumber.PhoneNumberFragmentInjector;
import net.solrarel.app.phoneregister.phonenumberconfirm.PhoneNumberConfirmFragmentInjector;
import net.solrarel.app.pin.pinauthorize.PinAuthorizeFragmentInjector;
import net.solrarel.app.pin.pinset.PinSetInjector;
import net.solrarel.app.pin.pinunlock.PinUnlockInjector;
import net.solrarel.app.plaid.PlaidInjector;
import net.solrarel.app.portfolio.PortfolioInjector;
import net.solrarel.app.portfolio.normetec.NormeTecInjector;
import net.solrarel.app.portfolio.details.PortfolioDetailsInjector;
import net.solrarel.app.portfolio.transfer.TransferInjector;
import net.solrarel.app.privacy.PrivacyInjector;
import net.solrarel.app.promo.PromoActivityInjector;
import net.solrarel.app.promo.PromoFragmentInjector;
import net.solrarel.app.protosimplepromo.ProToSimplePromoFragmentInjector;
import net.solrarel.app.quickbuy.QuickBuyFragmentInjector;
import net.solrarel.app.quickbuy.overview.QuickBuyOverviewFragmentInjector;
import net.solrarel.app.quickbuy.webview.QuickBuyWebViewInjector;
import net.solrarel.app.receipt.ReceiptInjector;
import net.solrarel.app.referral.ReferralInjector;
import net.solrarel.app.referral.allreferrals.AllReferralsInjector;
import net.solrarel.app.search.SearchInjector;
import net.solrarel.app.selectfunds.SelectFundsInjector;
import net.solrarel.app.settings.SettingsInjector;
import net.solrarel.app.settings.accountsettings.AccountSettingsInjector;
import net.solrarel.app.settings.changepassword.ChangePasswordFragmentInjector;
import net.solrarel.app.settings.changepin.ChangePinFragmentInjector;
import net.solrarel.app.settings.changepin.resetpin.ResetPinFragmentInjector;
import net.solrarel.app.settings.closeaccount.password.CloseAccountPasswordFragmentInjector;
import net.solrarel.app.settings.closeaccount.root.CloseAccountFragmentInjector;
import net.solrarel.app.settings.closeaccount.success.CloseAccountSuccessFragmentInjector;
import net.solrarel.app.settings.mydevices.MyDevicesFragmentInjector;
import net.solrarel.app.settings.mydevices.details.MyDeviceDetailsFragmentInjector;
import net.solrarel.app.settings.notifications.NotificationsFragmentInjector;
import net.solrarel.app.settings.notifications.addpricealert.AddPriceAlertFragmentInjector;
import net.solrarel.app.settings.notifications.pricealerts.PriceAlertsFragmentInjector;
import net.solrarel.app.settings.paymentmethods.PaymentMethodsFragmentInjector;
import net.solrarel.app.settings.personalInformation.PersonalInformationFragmentInjector;
import net.solrarel.app.settings.redeembonus.RedeemBonusInjector;
import net.solrarel.app.settings.support.ContactSupportInjector;
import net.solrarel.app.settings.support.callsupport.CallSupportInjector;
import net.solrarel.app.tier.TierInjector;
import net.solrarel.app.trade.TradeInjector;
import net.solrarel.app.trade.openorders.OpenOrdersFragmentInjector;
import net.solrarel.app.trade.openorders.details.OpenOrderDetailsFragmentInjector;
import net.solrarel.app.trade.type.TradeTypeFragmentInjector;
import net.solrarel.app.trade.type.subtype.instantmarket.InstantMarketFragmentInjector;
import net.solrarel.app.trade.type.subtype.limitstop.LimitStopInjector;
import net.solrarel.app.tradeview.TradeviewComponent;
import net.solrarel.app.tradeview.chart.candle.CandleChartComponent;
import net.solrarel.app.tradeview.chart.depth.DepthChartFragmentInjector;
import net.solrarel.app.tradeview.data.DataFragmentInjector;
import net.solrarel.app.tradeview.data.DataViewInjector;
import net.solrarel.app.tradeview.indicators.IndicatorsFragmentInjector;
import net.solrarel.app.tradewin.TradeWinFragmentInjector;
import net.solrarel.app.tradingpairs.TradingPairsFragmentInjector;
import net.solrarel.app.transaction.TransactionFragmentInjector;
import net.solrarel.app.transactions.TransactionsFragmentInjector;
import net.solrarel.app.updateapp.UpdateAppInjector;
import net.solrarel.app.webview.WebViewInjector;
import net.solrarel.app.whatsnew.WhatsNewInjector;
import net.solrarel.app.withdrawal.addexchange.AddExchangeInjector;
import net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountInjector;
import net.solrarel.app.withdrawal.beneficiary.BeneficiaryInjector;
import net.solrarel.app.withdrawal.checkinbox.CheckInboxInjector;
import net.solrarel.app.withdrawal.confirmsca.ConfirmScaInjector;
import net.solrarel.app.withdrawal.crypto.WithdrawCryptoInjector;
import net.solrarel.app.withdrawal.cryptoconfirm.WithdrawalConfirmCryptoInjector;
import net.solrarel.app.withdrawal.cryptotwofa.Withdrawal2FaCryptoInjector;
import net.solrarel.app.withdrawal.fiat.WithdrawalFiatInjector;
import net.solrarel.app.withdrawal.fiatconfirm.WithdrawalConfirmFiatInjector;
import net.solrarel.app.withdrawal.fiattwofa.FiatTwoFaFragmentInjector;
import net.solrarel.app.withdrawal.overview.WithdrawOverviewFragmentInjector;
import net.solrarel.app.withdrawal.preview.PreviewFragmentInjector;
import net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionFragmentInjector;
import net.solrarel.app.withdrawal.withdrawalmethod.WithdrawalMethodFragmentInjector;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Several simple names appear twice, from different packages. Hilt's FragmentComponent is written
 * fully qualified beside the imported dialogs FragmentComponent, and the portfolio DepositInjector
 * and the help FragmentInjector are qualified beside their imported namesakes, so each must stay
 * qualified. Adding an interface whose method shares a signature with an existing one but has a
 * different return type would stop this class from compiling. Two methods with the same name,
 * parameter types and return type merge into one method to implement.
 */
public abstract class PortfolioDetailsState implements dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, AccountsFragmentInjector, AchDepositFragmentInjector, AchMethodsListFragmentInjector, AchDepositOverviewFragmentInjector, BankAccountFragmentInjector, AnalyticsFragmentInjector, BaseFragmentInjector, CurrencyPickerFragmentInjector, DashboardFragmentInjector, DebugSettingsInjector, DepositInjector, DepositMethodInjector, DialogComponent, FragmentComponent, EarnFragmentComponent, DetailsComponent, EntryComponent, FeatureBlockedInjector, LegalAcceptanceInjector, MaintenanceFragmentComponent, MarketsFragmentComponent, AssetsFragmentComponent, MarketsListFragmentComponent, NewAssetsFragmentInjector, NotificationSetupFragmentInjector, BannerFragmentInjector, ChallengeStepInjector, ChallengeFragmentInjector, CountryNotSupportedInjector, EmailCheckInjector, FragmentTransitionInjector, FragmentInjector, LoginInjector, LoginExpiredInjector, LoginTwoFaInjector, PasswordInjector, RegisterInjector, SelectCountryInjector, EntryInjector, TwoFaInjector, UnblockDeviceInjector, VerificationInjector, AddPaymentMethodInjector, SelectPaymentMethodFragmentInjector, PaypalFragmentInjector, PhoneNumberFragmentInjector, PhoneNumberConfirmFragmentInjector, PinAuthorizeFragmentInjector, PinSetInjector, PinUnlockInjector, PlaidInjector, PortfolioInjector, NormeTecInjector, net.solrarel.app.portfolio.deposit.DepositInjector, PortfolioDetailsInjector, TransferInjector, PrivacyInjector, PromoActivityInjector, PromoFragmentInjector, ProToSimplePromoFragmentInjector, QuickBuyFragmentInjector, QuickBuyOverviewFragmentInjector, QuickBuyWebViewInjector, ReceiptInjector, ReferralInjector, AllReferralsInjector, ui.help.FragmentInjector, SearchInjector, SelectFundsInjector, SettingsInjector, AccountSettingsInjector, ChangePasswordFragmentInjector, ChangePinFragmentInjector, ResetPinFragmentInjector, CloseAccountPasswordFragmentInjector, CloseAccountFragmentInjector, CloseAccountSuccessFragmentInjector, MyDevicesFragmentInjector, MyDeviceDetailsFragmentInjector, NotificationsFragmentInjector, AddPriceAlertFragmentInjector, PriceAlertsFragmentInjector, PaymentMethodsFragmentInjector, PersonalInformationFragmentInjector, RedeemBonusInjector, ContactSupportInjector, CallSupportInjector, TierInjector, TradeInjector, OpenOrdersFragmentInjector, OpenOrderDetailsFragmentInjector, TradeTypeFragmentInjector, InstantMarketFragmentInjector, LimitStopInjector, TradeviewComponent, CandleChartComponent, DepthChartFragmentInjector, DataFragmentInjector, DataViewInjector, IndicatorsFragmentInjector, TradeWinFragmentInjector, TradingPairsFragmentInjector, TransactionFragmentInjector, TransactionsFragmentInjector, UpdateAppInjector, WebViewInjector, WhatsNewInjector, AddExchangeInjector, AddBankAccountInjector, BeneficiaryInjector, CheckInboxInjector, ConfirmScaInjector, WithdrawCryptoInjector, WithdrawalConfirmCryptoInjector, Withdrawal2FaCryptoInjector, WithdrawalFiatInjector, WithdrawalConfirmFiatInjector, FiatTwoFaFragmentInjector, WithdrawOverviewFragmentInjector, PreviewFragmentInjector, SelectWithdrawalOptionFragmentInjector, WithdrawalMethodFragmentInjector {
}
