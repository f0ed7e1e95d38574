/*
 * Holds a fixed catalogue of analytics event names as private string constants and hands them out
 * through read-only getters on one eagerly created singleton. Callers reach a name through
 * INSTANCE, for example INSTANCE.getLogin(), and get the literal back unchanged, so the text in
 * each constant is the exact event name that other code sends or compares. After class
 * initialization nothing changes: every field is static final and every getter only returns a
 * constant, so the getters can be called from any thread in any order. The names come in three
 * spellings: spaced title-case phrases, snake_case words, and lowercase keys separated by dots.
 */
package unnamed;

public final class AnalyticsEventNames {
    /**
     * Created during class initialization, which the JVM runs once under its own lock, so every
     * thread sees this same object without extra synchronization. The private constructor stops
     * other code from making a second instance with new. The object has no instance fields, so it
     * serves only as the receiver for the getters.
     */
    public static final AnalyticsEventNames INSTANCE = new AnalyticsEventNames();
    /**
     * Each constant below is a compile-time constant. The compiler folds its value into the getter
     * that returns it, and the JVM sets it before INSTANCE is built, so the order of declarations
     * here does not matter. The value is the whole contract. Java string comparison is exact, so a
     * changed letter, case or space, trailing spaces included, gives a different event name.
     */
    private static final String clientError = "Client Error";
    private static final String homeScreen = "Home Screen ";
    private static final String portfolioPage = "Portfolio Page";
    private static final String transactionHistory = "Transaction History";
    private static final String markets = "Markets";
    private static final String assetsPage = "Assets Page";
    private static final String clickAlertIcon = "Click Alert Icon";
    private static final String priceAlertsPageView = "Price Alerts Page View";
    private static final String clickAddNewPriceAlert = "Click Add New Price Alert";
    private static final String selectAlertTradingPair = "Select Alert Trading Pair";
    private static final String deletePriceAlert = "Delete Price Alert";
    private static final String setPriceAlert = "Set Price Alert";
    private static final String priceAlertTriggered = "Price Alert Triggered";
    /**
     * The crypto deposit and withdrawal names share the words "Crypto Deposit" or "Crypto
     * Withdrawal". Each is still a standalone literal, so rewording one leaves the rest of its
     * family unchanged.
     */
    private static final String cryptoDepositInfo = "Crypto Deposit Info";
    private static final String cryptoDepositSuccess = "Crypto Deposit Success";
    private static final String startCryptoWithdrawal = "Start Crypto Withdrawal";
    private static final String confirmCryptoWithdrawalAmount = "Confirm Crypto Withdrawal Amount";
    private static final String confirmCryptoWithdrawalPreview = "Confirm Crypto Withdrawal Preview";
    private static final String cryptoWithdrawalAuthenticated = "Crypto Withdrawal Authenticated";
    private static final String cryptoWithdrawalSuccessful = "Crypto Withdrawal Successful";
    /**
     * The fiat withdrawal names repeat "Fiat Withdrawal" in every value. No value is built from
     * another, so a prefix change has to be made in each literal by hand.
     */
    private static final String startFiatWithdrawal = "Start Fiat Withdrawal";
    private static final String confirmFiatWithdrawalAmount = "Confirm Fiat Withdrawal Amount";
    private static final String exitFiatWithdrawalAmount = "Exit Fiat Withdrawal Amount";
    /**
     * This value and the next end in lowercase "preview", while the crypto and direct purchase
     * preview values use "Preview". Matching with String.equals is case-sensitive, so callers must
     * use this exact casing.
     */
    private static final String confirmFiatWithdrawalPreview = "Confirm Fiat Withdrawal preview";
    private static final String exitFiatWithdrawalPreview = "Exit Fiat Withdrawal preview";
    private static final String sentFiatWithdrawalEmailConfirmation = "Sent Fiat Withdrawal Email Confirmation";
    private static final String resendFiatWithdrawalEmailConfrimation = "Resend Fiat Withdrawal Email Confrimation";
    private static final String fiatWithdrawalEmailConfirmed = "Fiat Withdrawal Email Confirmed";
    private static final String fiatWithdrawalAuthenticationSuccessful = "Fiat Withdrawal Authentication Successful";
    private static final String fiatWithdrawalSuccessEmailSent = "Fiat Withdrawal Success Email Sent";
    private static final String fiatWithdrawalError = "Fiat Withdrawal Error";
    private static final String fiatWithdrawalSuccessful = "Fiat Withdrawal Successful";
    /**
     * The fiat deposit names follow the same "Start … / … Success" wording as the crypto group but
     * are separate strings. For example, "Fiat Deposit Success" and "Crypto Deposit Success" never
     * compare equal.
     */
    private static final String startFiatDeposit = "Start Fiat Deposit";
    private static final String fiatDepositMobileExit = "Fiat Deposit Mobile Exit";
    private static final String fiatDepositBankInfo = "Fiat Deposit Bank Info";
    private static final String fiatDepositBankInfoCopyPaste = "Fiat Deposit Bank Info Copy Paste";
    private static final String fiatDepositSuccess = "Fiat Deposit Success";
    /**
     * The direct crypto purchase names include paired Exit and Return variants for the amount
     * step. Each is its own literal, so a caller picks the exact step by choosing the getter, not
     * by building a string.
     */
    private static final String startDirectCryptoPurchase = "Start Direct Crypto Purchase";
    private static final String cryptoCurrencySelectionScreen = "Crypto Currency Selection Screen";
    private static final String directCryptoPurchaseAmount = "Direct Crypto Purchase Amount";
    private static final String returnDirectCryptoPurchaseAmount = "Return Direct Crypto Purchase Amount";
    private static final String exitDirectCryptoPurchaseAmount = "Exit Direct Crypto Purchase Amount";
    private static final String confirmDirectCryptoPurchasePreview = "Confirm Direct Crypto Purchase Preview";
    private static final String exitDirectCryptoPurchasePreview = "Exit Direct Crypto Purchase Preview";
    private static final String directCryptoPurchaseSuccess = "Direct Crypto Purchase Success";
    private static final String directCryptoPurchaseError = "Direct Crypto Purchase Error";
    private static final String directCryptoPurchaseSuccessEmail = "Direct Crypto Purchase Success Email";
    private static final String directCryptoPurchaseErrorEmail = "Direct Crypto Purchase Error Email";
    private static final String clickUploadAndPreviewDocs = "Click Upload and Preview Docs";
    private static final String confirmUploadDocs = "Confirm Upload Docs";
    private static final String errorUploadDocs = "Error Upload Docs";
    private static final String visitSupportPage = "Visit Support page";
    private static final String submitSupportRequest = "Submit Support request";
    private static final String startAddPaymentMethod = "Start Add Payment Method";
    private static final String addPaymentMethodError = "Add Payment Method Error";
    private static final String addPaymentMethodSuccessful = "Add Payment Method Successful";
    /**
     * Several values from here on use sentence case, such as "Asset select" and "Trade asset",
     * instead of title case. A caller matching them must keep the lowercase second word.
     */
    private static final String accountSettings = "Account Settings";
    private static final String assetSelect = "Asset select";
    private static final String tradeAsset = "Trade asset";
    private static final String selectTradingPair = "Select trading pair";
    private static final String fullScreenGraph = "Full screen graph";
    private static final String logout = "Logout";
    private static final String addFavoritePair = "Add favorite pair";
    private static final String removeFavoritePair = "Remove favorite pair";
    private static final String centralButton = "Central button";
    private static final String stakingBanner = "Staking Banner";
    private static final String showHideBalance = "Show Hide Balance";
    /**
     * The liveness check names share the phrase "Liveness Check". Only the leading word changes,
     * so a substring search for that phrase picks up all three.
     */
    private static final String startLivenessCheck = "Start Liveness Check";
    private static final String submitLivenessCheck = "Submit Liveness Check";
    private static final String livenessCheckCompleted = "Liveness Check Completed";
    private static final String appOpenFromPushNotification = "App open from push notification";
    private static final String widgetAsASourceForAppOpen = "Widget As a Source For App Open";
    /**
     * These three values are a single lowercase word or snake_case, unlike the spaced phrases
     * around them. Keep their spelling exactly as written, because the value itself is the name.
     */
    private static final String aeUpdated = "ae_updated";
    private static final String identify = "identify";
    private static final String optIn = "opt_in";
    private static final String earnHomePage = "Earn Home Page";
    private static final String earnAssetInformationPage = "Earn Asset Information Page";
    private static final String faqBitstampEarn = "FAQ- Acme Earn";
    /**
     * "Login / App Open" is a separate literal, not built from the "Login" and "App Open"
     * constants that follow. Editing either of those leaves this combined value unchanged.
     */
    private static final String loginAppOpen = "Login / App Open";
    private static final String login = "Login";
    private static final String appOpen = "App Open";
    private static final String startEarnDeposit = "Start Earn Deposit";
    private static final String confirmEarnDepositAmount = "Confirm Earn Deposit Amount";
    private static final String earnDepositInsufficientBalance = "Earn Deposit Insufficient balance";
    private static final String earnDepositSuccessful = "Earn Deposit Successful";
    private static final String startEarnWithdrawal = "Start Earn Withdrawal";
    private static final String confirmEarnWithdrawalAmount = "Confirm Earn Withdrawal Amount";
    private static final String earnWithdrawalSuccessful = "Earn Withdrawal Successful";
    /**
     * Buy and sell order names are not symmetric. Buy ends in "Successful" and sell in "executed",
     * with a lowercase e, so code that swaps "Buy" for "Sell" in one value does not produce the
     * other.
     */
    private static final String selectCurrencyPair = "Select Currency Pair";
    private static final String buyOrderCancelled = "Buy Order Cancelled";
    private static final String buyOrderPlaced = "Buy Order Placed";
    private static final String buyOrderSuccessful = "Buy Order Successful";
    private static final String sellOrderCancelled = "Sell Order Cancelled";
    private static final String sellOrderPlaced = "Sell Order Placed";
    private static final String sellOrderExecuted = "Sell Order executed";
    /**
     * These values start with the joined word "NewAssetsDialog" followed by lowercase words. Only
     * the part after the first space changes between them.
     */
    private static final String newassetsdialogAssetClick = "NewAssetsDialog Asset click";
    private static final String newassetsdialogAssetFavourited = "NewAssetsDialog Asset favourited";
    private static final String newassetsdialogExploreClick = "NewAssetsDialog Explore click";
    private static final String newassetsdialogNotificationView = "NewAssetsDialog Notification view";
    /**
     * The values keep "2FA" as written in the literal. Match on the value, not on the field name.
     */
    private static final String startTwofaSetup = "Start 2FA Setup";
    private static final String completeTwofaSetup = "Complete 2FA Setup";
    private static final String taxFormsDownloaded = "Tax Forms Downloaded";
    private static final String taxFormsPageVisit = "Tax Forms Page Visit";
    /**
     * The profile and settings names below mix title case ("Profile") with sentence case ("Change
     * password"). Each getter returns its value exactly as declared.
     */
    private static final String profile = "Profile";
    private static final String alertsAndNotifications = "Alerts and notifications";
    private static final String changePassword = "Change password";
    private static final String changePin = "Change pin";
    private static final String deactivateAccount = "Deactivate account";
    private static final String linkedAccounts = "Linked accounts";
    private static final String myDevices = "My devices";
    private static final String shareApp = "Share app";
    /**
     * The registration and onboarding names are all spaced title-case phrases, some with an
     * all-caps word such as "SSN", "PIN" or "ID". Those capitals are part of the value.
     */
    private static final String registration = "Registration";
    private static final String startSignUp = "Start Sign Up";
    private static final String enterCountryOfResidency = "Enter country of residency";
    private static final String registerPersonalAccount = "Register Personal Account";
    private static final String completeSignUp = "Complete Sign Up";
    private static final String resendEmailConfirmation = "Resend Email Confirmation";
    private static final String confirmEmail = "Confirm Email";
    private static final String setPassword = "Set Password";
    private static final String setPin = "Set PIN";
    private static final String startAccountActivation = "Start Account Activation";
    private static final String enterPhoneNumber = "Enter Phone Number";
    private static final String verifyPhoneNumber = "Verify Phone Number";
    private static final String enterSsn = "Enter SSN";
    private static final String resendPhoneVerification = "Resend Phone Verification";
    private static final String enterLocation = "Enter Location";
    private static final String fallbackUserToNewTier = "Fallback User to New Tier";
    private static final String startIdVerification = "Start ID Verification";
    private static final String completeIdVerification = "Complete ID Verification";
    private static final String idResultsSyncedFromProvider = "ID Results Synced From Provider";
    private static final String idVerificationOutcomeChange = "ID Verification Outcome Change";
    private static final String completeOnboardingVerification = "Complete Onboarding Verification";
    /**
     * From here on the values are lowercase keys with dot-separated parts, some containing
     * hyphens. Nothing in this class splits or parses them, so each is used as one opaque string.
     */
    private static final String simplePromoTwothreeqfourInvitationDisplay = "simple.promo-23q4.invitation.display";
    private static final String simplePromoTwothreeqfourInvitationNextClick = "simple.promo-23q4.invitation.next.click";
    private static final String simplePromoTwothreeqfourNextDisplay = "simple.promo-23q4.next.display";
    private static final String simplePromoTwothreeqfourNextExitClick = "simple.promo-23q4.next.exit.click";
    private static final String simplePromoTwothreeqfourNextCtaClick = "simple.promo-23q4.next.cta.click";
    private static final String pushNotificationClick = "push.notification.click";
    private static final String simpleEvent = "simple.event";
    /**
     * These two share every segment except the last, "display" versus "cta.click". A prefix match
     * up to "modal." covers both.
     */
    private static final String appLendingCampaignNovemberModalDisplay = "app.lending-campaign.november.modal.display";
    private static final String appLendingCampaignNovemberModalCtaClick = "app.lending-campaign.november.modal.cta.click";
    /**
     * The app-rating keys share the prefix "app.rating-enjoying.app." and differ only in the final
     * segment, such as "display" or "yes.click".
     */
    private static final String appRatingEnjoyingAppDisplay = "app.rating-enjoying.app.display";
    private static final String appRatingEnjoyingAppYesClick = "app.rating-enjoying.app.yes.click";
    private static final String appRatingEnjoyingAppNoClick = "app.rating-enjoying.app.no.click";
    private static final String appRatingEnjoyingAppExitClick = "app.rating-enjoying.app.exit.click";
    private static final String appRatingEnjoyingAppFeedbackClick = "app.rating-enjoying.app.feedback.click";
    private static final String simplePromoDectwothreeInvitationDisplay = "simple.promo-dec23.invitation.display";
    private static final String simplePromoDectwothreeExitClick = "simple.promo-dec23.exit.click";
    private static final String simplePromoDectwothreeCtaClick = "simple.promo-dec23.cta.click";
    /**
     * These two keys share everything up to the segment after "pro.", so a prefix match on that
     * text covers both.
     */
    private static final String lendingPromoFeb2024ProModalDisplay = "lending-promo-feb-2024.pro.modal.display";
    private static final String lendingPromoFeb2024ProCtaClick = "lending-promo-feb-2024.pro.cta.click";

    /**
     * Empty and private. With no instance fields there is nothing to set up, and keeping it
     * private means callers use INSTANCE.
     */
    private AnalyticsEventNames() {
    }

    /**
     * Every getter here has this shape: it reads only a static constant and returns it. Two calls
     * therefore return the same interned String object, so both == and equals hold between the
     * results. The method is final, and so is the class, so no subclass can change what it
     * returns.
     */
    public final String getConfirmFiatWithdrawalPreview() {
        return confirmFiatWithdrawalPreview;
    }

    /**
     * Returns the first step of the crypto withdrawal family. The later steps, such as "Crypto
     * Withdrawal Authenticated" and "Crypto Withdrawal Successful", come from their own getters
     * below.
     */
    public final String getStartCryptoWithdrawal() {
        return startCryptoWithdrawal;
    }

    public final String getCryptoCurrencySelectionScreen() {
        return cryptoCurrencySelectionScreen;
    }

    public final String getStartDirectCryptoPurchase() {
        return startDirectCryptoPurchase;
    }

    public final String getCryptoWithdrawalAuthenticated() {
        return cryptoWithdrawalAuthenticated;
    }

    public final String getStartFiatDeposit() {
        return startFiatDeposit;
    }

    public final String getCryptoWithdrawalSuccessful() {
        return cryptoWithdrawalSuccessful;
    }

    public final String getStartFiatWithdrawal() {
        return startFiatWithdrawal;
    }

    public final String getDeactivateAccount() {
        return deactivateAccount;
    }

    public final String getStartSignUp() {
        return startSignUp;
    }

    public final String getDeletePriceAlert() {
        return deletePriceAlert;
    }

    public final String getSubmitSupportRequest() {
        return submitSupportRequest;
    }

    /**
     * Returns the amount step of direct crypto purchase. The Exit and Return variants of the same
     * step come from getExitDirectCryptoPurchaseAmount and getReturnDirectCryptoPurchaseAmount.
     */
    public final String getDirectCryptoPurchaseAmount() {
        return directCryptoPurchaseAmount;
    }

    public final String getTradeAsset() {
        return tradeAsset;
    }

    public final String getEnterCountryOfResidency() {
        return enterCountryOfResidency;
    }

    public final String getVisitSupportPage() {
        return visitSupportPage;
    }

    public final String getExitDirectCryptoPurchaseAmount() {
        return exitDirectCryptoPurchaseAmount;
    }

    public final String getExitDirectCryptoPurchasePreview() {
        return exitDirectCryptoPurchasePreview;
    }

    public final String getExitFiatWithdrawalAmount() {
        return exitFiatWithdrawalAmount;
    }

    public final String getExitFiatWithdrawalPreview() {
        return exitFiatWithdrawalPreview;
    }

    public final String getFiatDepositMobileExit() {
        return fiatDepositMobileExit;
    }

    public final String getFiatDepositSuccess() {
        return fiatDepositSuccess;
    }

    public final String getFiatWithdrawalAuthenticationSuccessful() {
        return fiatWithdrawalAuthenticationSuccessful;
    }

    public final String getFiatWithdrawalEmailConfirmed() {
        return fiatWithdrawalEmailConfirmed;
    }

    public final String getFiatWithdrawalError() {
        return fiatWithdrawalError;
    }

    public final String getFiatWithdrawalSuccessEmailSent() {
        return fiatWithdrawalSuccessEmailSent;
    }

    public final String getFullScreenGraph() {
        return fullScreenGraph;
    }

    /**
     * Returns a dotted key whose last segments are "cta.click".
     * getLendingPromoFeb2024ProModalDisplay returns the matching "modal.display" key of the same
     * family.
     */
    public final String getLendingPromoFeb2024ProCtaClick() {
        return lendingPromoFeb2024ProCtaClick;
    }

    public final String getLendingPromoFeb2024ProModalDisplay() {
        return lendingPromoFeb2024ProModalDisplay;
    }

    public final String getLinkedAccounts() {
        return linkedAccounts;
    }

    /**
     * Returns only "Login". Joining this value with getAppOpen() yields "LoginApp Open", not the
     * separate "Login / App Open" constant, unless the caller inserts " / " between them.
     */
    public final String getLogin() {
        return login;
    }

    public final String getLogout() {
        return logout;
    }

    public final String getMyDevices() {
        return myDevices;
    }

    public final String getPriceAlertsPageView() {
        return priceAlertsPageView;
    }

    public final String getAccountSettings() {
        return accountSettings;
    }

    /**
     * Returns the dotted key "push.notification.click", which differs from the spaced phrase
     * returned by getAppOpenFromPushNotification. The two are distinct strings and never compare
     * equal.
     */
    public final String getPushNotificationClick() {
        return pushNotificationClick;
    }

    /**
     * Returns the two-part key "simple.event". It shares only its first segment with the longer
     * "simple.promo-…" keys, so a match on "simple." picks up both kinds.
     */
    public final String getSimpleEvent() {
        return simpleEvent;
    }

    public final String getAddPaymentMethodSuccessful() {
        return addPaymentMethodSuccessful;
    }

    public final String getRegisterPersonalAccount() {
        return registerPersonalAccount;
    }

    public final String getAlertsAndNotifications() {
        return alertsAndNotifications;
    }

    public final String getResendEmailConfirmation() {
        return resendEmailConfirmation;
    }

    public final String getAppOpen() {
        return appOpen;
    }

    public final String getResendFiatWithdrawalEmailConfrimation() {
        return resendFiatWithdrawalEmailConfrimation;
    }

    public final String getAppOpenFromPushNotification() {
        return appOpenFromPushNotification;
    }

    public final String getReturnDirectCryptoPurchaseAmount() {
        return returnDirectCryptoPurchaseAmount;
    }

    /**
     * This getter and the other four app-rating getters below (exit, feedback, no, yes) return
     * keys that differ only after "app.rating-enjoying.app.".
     */
    public final String getAppRatingEnjoyingAppDisplay() {
        return appRatingEnjoyingAppDisplay;
    }

    public final String getSelectAlertTradingPair() {
        return selectAlertTradingPair;
    }

    public final String getAppRatingEnjoyingAppExitClick() {
        return appRatingEnjoyingAppExitClick;
    }

    public final String getSelectCurrencyPair() {
        return selectCurrencyPair;
    }

    public final String getAppRatingEnjoyingAppFeedbackClick() {
        return appRatingEnjoyingAppFeedbackClick;
    }

    public final String getSelectTradingPair() {
        return selectTradingPair;
    }

    public final String getAppRatingEnjoyingAppNoClick() {
        return appRatingEnjoyingAppNoClick;
    }

    public final String getSellOrderCancelled() {
        return sellOrderCancelled;
    }

    public final String getAppRatingEnjoyingAppYesClick() {
        return appRatingEnjoyingAppYesClick;
    }

    public final String getSellOrderPlaced() {
        return sellOrderPlaced;
    }

    public final String getAssetSelect() {
        return assetSelect;
    }

    public final String getSetPassword() {
        return setPassword;
    }

    public final String getBuyOrderCancelled() {
        return buyOrderCancelled;
    }

    /**
     * Returns "Set PIN" with PIN in capitals, while getChangePin returns "Change pin" in
     * lowercase. The two differ in case as well as wording.
     */
    public final String getSetPin() {
        return setPin;
    }

    public final String getBuyOrderPlaced() {
        return buyOrderPlaced;
    }

    public final String getSetPriceAlert() {
        return setPriceAlert;
    }

    public final String getCentralButton() {
        return centralButton;
    }

    public final String getShareApp() {
        return shareApp;
    }

    public final String getChangePassword() {
        return changePassword;
    }

    public final String getShowHideBalance() {
        return showHideBalance;
    }

    public final String getChangePin() {
        return changePin;
    }

    /**
     * Returns a key from one of the two simple promo families. Their second segments differ, so a
     * prefix match on one family does not include keys returned by the other family's getters a
     * few methods below.
     */
    public final String getSimplePromoDectwothreeCtaClick() {
        return simplePromoDectwothreeCtaClick;
    }

    public final String getClickAddNewPriceAlert() {
        return clickAddNewPriceAlert;
    }

    public final String getSimplePromoDectwothreeExitClick() {
        return simplePromoDectwothreeExitClick;
    }

    public final String getClickAlertIcon() {
        return clickAlertIcon;
    }

    public final String getSimplePromoDectwothreeInvitationDisplay() {
        return simplePromoDectwothreeInvitationDisplay;
    }

    public final String getClickUploadAndPreviewDocs() {
        return clickUploadAndPreviewDocs;
    }

    /**
     * Returns the first key of a five-getter family. In that family, "invitation.next.click" sits
     * under "invitation" while "next.cta.click" and "next.exit.click" sit under "next", so
     * matching on ".next." picks up more than the next-step keys.
     */
    public final String getSimplePromoTwothreeqfourInvitationDisplay() {
        return simplePromoTwothreeqfourInvitationDisplay;
    }

    /**
     * Returns "Client Error", a plain title-case phrase. It is not a dotted key, so callers
     * filtering on dots will not include it.
     */
    public final String getClientError() {
        return clientError;
    }

    public final String getSimplePromoTwothreeqfourInvitationNextClick() {
        return simplePromoTwothreeqfourInvitationNextClick;
    }

    public final String getCompleteOnboardingVerification() {
        return completeOnboardingVerification;
    }

    public final String getSimplePromoTwothreeqfourNextCtaClick() {
        return simplePromoTwothreeqfourNextCtaClick;
    }

    public final String getCompleteSignUp() {
        return completeSignUp;
    }

    public final String getSimplePromoTwothreeqfourNextDisplay() {
        return simplePromoTwothreeqfourNextDisplay;
    }

    public final String getConfirmCryptoWithdrawalAmount() {
        return confirmCryptoWithdrawalAmount;
    }

    public final String getSimplePromoTwothreeqfourNextExitClick() {
        return simplePromoTwothreeqfourNextExitClick;
    }

    public final String getConfirmDirectCryptoPurchasePreview() {
        return confirmDirectCryptoPurchasePreview;
    }

    /**
     * Returns the staking banner name, a spaced title-case phrase unrelated to the "Earn"
     * constants even though both concern earning products.
     */
    public final String getStakingBanner() {
        return stakingBanner;
    }

    public final String getConfirmEmail() {
        return confirmEmail;
    }

    public final String getStartAccountActivation() {
        return startAccountActivation;
    }

    public final String getConfirmFiatWithdrawalAmount() {
        return confirmFiatWithdrawalAmount;
    }

    /**
     * Returns the first step of the add-payment-method family. Its error and success names are
     * separate literals with their own accessors.
     */
    public final String getStartAddPaymentMethod() {
        return startAddPaymentMethod;
    }
}
