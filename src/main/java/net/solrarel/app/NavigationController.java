/*
 * Navigation contract that merges many screen callback interfaces and adds direct methods for
 * opening screens, some taking payload objects, currency codes, source strings or result
 * listeners. A nested helper supplies the default value for the optional flag of showBuyWithCard.
 */
package net.solrarel.app;

import app.callbacks.AchScreenCallbacks;
import app.callbacks.BannerCallbacks;
import app.callbacks.ClosableCallbacks;
import app.callbacks.DismissCallbacks;
import app.callbacks.EarnCallbacks;
import app.callbacks.FundsSelectionCallbacks;
import app.callbacks.OnboardingCallbacks;
import app.callbacks.OpenOrdersCallbacks;
import app.callbacks.PayPalCallbacks;
import app.callbacks.PaymentMethodAddCallbacks;
import app.callbacks.PlaidCallbacks;
import app.callbacks.ReceiptCallbacks;
import app.callbacks.ReferralCallbacks;
import app.callbacks.SessionCallbacks;
import app.callbacks.SettingsCallbacks;
import app.callbacks.VerificationDialogCallbacks;
import app.callbacks.WithdrawalCallbacks;

import net.solrarel.app.portfolio.details.PortfolioDetailsPayload;
import net.solrarel.app.portfolio.lockedbalance.LockedBalancePayload;
import net.solrarel.app.settings.support.ContactSupportPayload;
import net.solrarel.app.trade.TradePayload;
import net.solrarel.app.tradeview.data.TradeviewDataPayload;
import net.solrarel.app.tradewin.TradeWinPayload;
import net.solrarel.app.withdrawal.addexchange.AddExchangeFragment;
import net.solrarel.app.withdrawal.cryptotwofa.CryptoTwoFaFragment;
import net.solrarel.app.withdrawal.cryptotwofa.Withdrawal2FaCryptoPayload;
import net.solrarel.app.withdrawal.preview.PreviewPayload;
import net.solrarel.common.withdraw.beneficiary.BeneficiaryInformationPayload;

/**
 * An implementor must provide every method declared here and in each extended callback interface,
 * except any those interfaces give default bodies.
 */
public interface NavigationController extends SessionCallbacks, OnboardingCallbacks, SettingsCallbacks, VerificationDialogCallbacks, FundsSelectionCallbacks, WithdrawalCallbacks, AchScreenCallbacks, PaymentMethodAddCallbacks, ReceiptCallbacks, PlaidCallbacks, ClosableCallbacks, PayPalCallbacks, BannerCallbacks, DismissCallbacks, ReferralCallbacks, EarnCallbacks, OpenOrdersCallbacks {

    void showBeneficiary(BeneficiaryInformationPayload payload);

    void openWithdraw();

    void openGooglePay();

    void openPayPal();

    void showMyCards();

    void showTradeview(TradeviewDataPayload payload);

    void showHistory();

    void showPortfolioDetails(PortfolioDetailsPayload payload);

    void showTrade(TradePayload payload);

    void showTradeWin(TradeWinPayload payload);

    /**
     * Callers that omit flag go through DefaultImpls, which passes false in its place.
     */
    void showBuyWithCard(String currencyCode, boolean flag);

    void openCurrency(String currencyCode, String source);

    void showWithdrawalPreview(PreviewPayload payload);

    void openLink(String link);

    void navigateToDeviceRooted();

    void openEarn(String source);

    void openDeposit(String source);

    void showCryptoTwoFa(Withdrawal2FaCryptoPayload payload, CryptoTwoFaFragment.CodeListener listener);

    void showAddExchange(AddExchangeFragment.ExchangeAddedListener listener);

    void showLockedBalance(LockedBalancePayload payload);

    void showCurrencyDetails(String currencyCode, String source);

    void showContactSupport(ContactSupportPayload payload);

    // Applies the default value of showBuyWithCard's omitted second argument.
    abstract class DefaultImpls {
        /**
         * Only bit 2 of mask is read, and it marks flag as omitted; other bits, including the one
         * for currencyCode, are ignored, so currencyCode is always forwarded as given.
         */
        public static void showBuyWithCard$default(NavigationController controller, String currencyCode, boolean flag, int mask, Object marker) {
            // Any non-null marker aborts with an exception, so no navigation runs.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showBuyWithCard");
            }
            // Example: mask 2 with flag true calls showBuyWithCard(code, false); mask 0 or 1 with
            // flag true forwards true.
            controller.showBuyWithCard(currencyCode, (mask & 2) != 0 ? false : flag);
        }
    }
}
