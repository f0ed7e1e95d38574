/*
 * Holds the fixed display names of analytics events as private string constants, grouped by user
 * flow: registration, verification, two-factor setup, buying and selling, payment methods, fiat
 * and crypto deposits and withdrawals, core pages, earn, support, and in-app prompts. One shared
 * object is exposed through INSTANCE, and callers read a name through one of its getters rather
 * than the fields. Each getter just returns its constant, so there is no state beyond these values
 * and no call order to keep. Only the constants that have a getter can be read from outside the
 * class.
 */
package unnamed;

/**
 * Declared final with a private constructor, so no subclass or second instance can exist and every
 * caller shares the same set of names.
 */
public final class AnalyticsEventNames2 {

    /**
     * Created eagerly when the class is initialised; since the getters read only static constants,
     * any code holding this reference sees exactly the same values.
     */
    public static final AnalyticsEventNames2 INSTANCE = new AnalyticsEventNames2();

    /**
     * Each group starts with a flow label, here registration, followed by the event names within
     * it; the strings are used verbatim, so changing the text, case or spacing of any value
     * changes which event name is reported.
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
    /**
     * This combined name is a separate string from the individual login and app-open names below;
     * all three are distinct constants and none is built from another.
     */
    private static final String loginAppOpen = "Login / App Open";
    private static final String login = "Login";
    private static final String appOpen = "App Open";

    private static final String verification = "Verification";
    private static final String startAccountActivation = "Start Account Activation";
    private static final String enterLocation = "Enter Location";
    private static final String enterPhoneNumber = "Enter Phone Number";
    private static final String verifyPhoneNumber = "Verify Phone Number";
    private static final String resendPhoneVerification = "Resend Phone Verification";
    private static final String startIdVerification = "Start ID Verification";
    private static final String completeIdVerification = "Complete ID Verification";
    private static final String enterBasicFinancialInfo = "Enter Basic Financial Info";
    private static final String enterExtendedFinancialInfo = "Enter Extended Financial Info";
    private static final String enterActivity = "Enter Activity";
    private static final String enterProofOfResidence = "Enter Proof of Residence";
    private static final String kycSectionSubmitted = "KYC Section Submitted";
    private static final String completeOnboardingVerification = "Complete Onboarding Verification";

    /**
     * The two-factor names use the short form inside the value while the field names spell it out,
     * so searches and comparisons must go by the value, not the field name.
     */
    private static final String twofa = "2FA";
    private static final String startTwofaSetup = "Start 2FA Setup";
    private static final String completeTwofaSetup = "Complete 2FA Setup";

    private static final String simplebuy = "SimpleBuy";
    private static final String startSimplebuy = "Start SimpleBuy";
    private static final String submitSimplebuyPurchaseData = "Submit SimpleBuy purchase data";
    private static final String exitSimplebuyPurchaseData = "Exit SimpleBuy purchase data";
    /**
     * The value ends with a space, as do confirmSimplesellPurchaseReview, glossary and
     * earnDeposit; the strings are compared exactly as written, so trimming that space produces a
     * different name.
     */
    private static final String confirmSimplebuyPurchaseReview = "Confirm SimpleBuy Purchase Review ";
    private static final String exitSimplebuyPurchaseReview = "Exit SimpleBuy Purchase Review";
    private static final String simplebuyPurchaseSuccessful = "SimpleBuy Purchase Successful";
    private static final String simplebuyPurchaseError = "SimpleBuy Purchase Error";

    private static final String startSimplesell = "Start SimpleSell";
    private static final String submitSimplesellPurchaseData = "Submit SimpleSell purchase data";
    private static final String exitSubmitSimplesellPurchaseData = "Exit Submit SimpleSell Purchase Data";
    private static final String confirmSimplesellPurchaseReview = "Confirm SimpleSell Purchase Review ";
    private static final String exitSimplesellPurchaseReview = "Exit SimpleSell Purchase Review";
    private static final String simplesellPurchaseSuccessful = "SimpleSell Purchase Successful";
    private static final String simplesellError = "SimpleSell Error";

    private static final String addingPaymentMethod = "Adding Payment Method";
    private static final String addPaymentMethod = "Add Payment Method";
    private static final String addCreditCardInitiated = "Add Credit Card Initiated";
    private static final String addCreditCardError = "Add Credit Card Error";
    private static final String addCreditCardSuccess = "Add Credit Card Success";
    private static final String addAchInitiated = "Add ACH Initiated";
    private static final String addAchError = "Add ACH Error";
    private static final String addAchSuccess = "Add ACH Success";
    private static final String addBankAccountInitiated = "Add Bank Account Initiated";
    private static final String addBankAccountSuccess = "Add Bank Account Success";
    private static final String addBankAccountError = "Add Bank Account Error";

    private static final String fiatDeposit = "Fiat Deposit";
    private static final String startFiatDeposit = "Start Fiat Deposit";
    private static final String fiatDepositMobileExit = "Fiat Deposit Mobile Exit";
    private static final String fiatDepositBankInfo = "Fiat Deposit Bank Info";
    private static final String fiatDepositBankInfoCopyPaste = "Fiat Deposit Bank Info Copy Paste";
    private static final String fiatDepositSuccess = "Fiat Deposit Success";

    private static final String fiatWithdrawal = "Fiat Withdrawal";
    private static final String startFiatWithdrawal = "Start Fiat Withdrawal";
    private static final String confirmFiatWithdrawalAmount = "Confirm Fiat Withdrawal Amount";
    private static final String exitFiatWithdrawalAmount = "Exit Fiat Withdrawal Amount";
    private static final String confirmFiatWithdrawalPreview = "Confirm Fiat Withdrawal preview";
    private static final String exitFiatWithdrawalPreview = "Exit Fiat Withdrawal preview";
    private static final String sentFiatWithdrawalEmailConfirmation = "Sent Fiat Withdrawal Email Confirmation";
    private static final String resendFiatWithdrawalEmailConfrimation = "Resend Fiat Withdrawal Email Confrimation";
    private static final String fiatWithdrawalEmailConfirmed = "Fiat Withdrawal Email Confirmed";
    private static final String fiatWithdrawalAuthenticationSuccessful = "Fiat Withdrawal Authentication Successful";
    private static final String fiatWithdrawalSuccessEmailSent = "Fiat Withdrawal Success Email Sent";
    private static final String fiatWithdrawalError = "Fiat Withdrawal Error";
    private static final String fiatWithdrawalSuccessful = "Fiat Withdrawal Successful";


    private static final String cryptoDeposit = "Crypto Deposit";
    private static final String cryptoDepositInfo = "Crypto Deposit Info";
    private static final String cryptoDepositSuccess = "Crypto Deposit Success";

    private static final String cryptoWithdrawal = "Crypto Withdrawal";
    private static final String startCryptoWithdrawal = "Start Crypto Withdrawal";
    private static final String confirmCryptoWithdrawalAmount = "Confirm Crypto Withdrawal Amount";
    private static final String confirmCryptoWithdrawalPreview = "Confirm Crypto Withdrawal Preview";
    private static final String cryptoWithdrawalAuthenticated = "Crypto Withdrawal Authenticated";
    private static final String cryptoWithdrawalSuccessful = "Crypto Withdrawal Successful";

    private static final String corePages = "Core Pages";
    private static final String homeScreen = "Home Screen";
    private static final String assetPage = "Asset Page";
    private static final String portfolioPage = "Portfolio page";
    private static final String transactionHistory = "Transaction History";
    private static final String markets = "Markets";
    private static final String categoryList = "Category List";
    private static final String glossary = "Glossary ";
    private static final String profile = "Profile";


    private static final String earnMainPages = "Earn Main Pages";
    private static final String earnHomePage = "Earn Home Page";
    private static final String earnAssetInformationPage = "Earn Asset Information Page";
    private static final String faqBitstampEarn = "FAQ- Examplecorp Earn";


    private static final String earnDeposit = "Earn Deposit ";
    private static final String startEarnDeposit = "Start Earn Deposit";
    private static final String confirmEarnDepositAmount = "Confirm Earn Deposit Amount";
    private static final String earnDepositInsufficientBalance = "Earn Deposit Insufficient balance";
    private static final String earnDepositSuccessful = "Earn Deposit Successful";

    private static final String earnWithdrawal = "Earn Withdrawal";
    private static final String startEarnWithdrawal = "Start Earn Withdrawal";
    private static final String confirmEarnWithdrawalAmount = "Confirm Earn Withdrawal Amount";
    private static final String earnWithdrawalSuccessful = "Earn Withdrawal Successful";

    private static final String myCryptoGateway = "My Crypto Gateway";
    private static final String cryptoGateway = "Crypto Gateway";

    private static final String learnCenter = "Learn Center";
    private static final String lcArticleClick = "LC Article Click";
    /**
     * Kept upper-case; since these names are matched as written, a mixed-case variant would count
     * as a different name.
     */
    private static final String error = "ERROR";
    private static final String startAddPaymentMethod = "Start Add Payment Method";
    private static final String addignPaymentMethodError = "Addign Payment Method Error";
    private static final String addPaymentMethodSuccessful = "Add Payment Method Successful";
    /**
     * From here on some names use lower-case, dot-separated keys instead of title-case phrases;
     * both styles live side by side, so a new name must copy the exact form of the event it
     * reports.
     */
    private static final String pushNotificationClick = "push.notification.click";
    private static final String submitSupportRequest = "Submit Support request";
    private static final String visitSupportPage = "Visit Support page";
    private static final String errorUploadDocs = "Error Upload Docs";
    private static final String confirmUploadDocs = "Confirm Upload Docs";
    private static final String clickUploadAndPreviewDocs = "Click Upload and Preview Docs";

    /**
     * The display and click names of this modal share one prefix and differ only in their final
     * segments, so the pair can be told apart by those segments alone.
     */
    private static final String appLendingCampaignNovemberModalDisplay = "app.lending-campaign.november.modal.display";
    private static final String appLendingCampaignNovemberModalCtaClick = "app.lending-campaign.november.modal.cta.click";

    /**
     * Private so INSTANCE stays the only instance; the field declarations that follow it are still
     * static constants initialised with the class, regardless of their position.
     */
    private AnalyticsEventNames2() {
    }

    /**
     * The rating prompt names share one prefix and differ in the last segments: display for
     * showing the prompt, and yes, no, exit and feedback for the click each one records.
     */
    private static final String appRatingEnjoyingAppDisplay = "app.rating-enjoying.app.display";
    private static final String appRatingEnjoyingAppYesClick = "app.rating-enjoying.app.yes.click";
    private static final String appRatingEnjoyingAppNoClick = "app.rating-enjoying.app.no.click";
    private static final String appRatingEnjoyingAppExitClick = "app.rating-enjoying.app.exit.click";
    private static final String appRatingEnjoyingAppFeedbackClick = "app.rating-enjoying.app.feedback.click";

    private static final String lendingPromoFeb2024SimpleModalDisplay = "lending-promo-feb-2024-simple.modal.display";
    private static final String lendingPromoFeb2024SimpleCtaClick = "lending-promo-feb-2024-simple.cta.click";

    /**
     * Each getter is final and returns its constant unchanged; getters exist only for the names
     * read from here down, so exposing any other name needs a new getter of the same form.
     */
    public final String getCompleteOnboardingVerification() {
        return completeOnboardingVerification;
    }

    public final String getCompleteSignUp() {
        return completeSignUp;
    }

    public final String getConfirmEmail() {
        return confirmEmail;
    }

    public final String getEnterCountryOfResidency() {
        return enterCountryOfResidency;
    }

    public final String getFiatDepositBankInfo() {
        return fiatDepositBankInfo;
    }

    public final String getFiatDepositBankInfoCopyPaste() {
        return fiatDepositBankInfoCopyPaste;
    }

    public final String getFiatDepositMobileExit() {
        return fiatDepositMobileExit;
    }

    /**
     * Returns the click counterpart of the modal-display name below; the two are read through
     * separate getters and share the same prefix.
     */
    public final String getLendingPromoFeb2024SimpleCtaClick() {
        return lendingPromoFeb2024SimpleCtaClick;
    }

    public final String getLendingPromoFeb2024SimpleModalDisplay() {
        return lendingPromoFeb2024SimpleModalDisplay;
    }

    /**
     * Returns the plain login name, not the combined login and app-open name.
     */
    public final String getLogin() {
        return login;
    }

    public final String getRegisterPersonalAccount() {
        return registerPersonalAccount;
    }

    public final String getResendEmailConfirmation() {
        return resendEmailConfirmation;
    }

    public final String getSetPassword() {
        return setPassword;
    }

    public final String getSetPin() {
        return setPin;
    }

    /**
     * Returns the start event of the fiat deposit group, whose other exposed names are the bank
     * info, copy-paste and mobile-exit events above.
     */
    public final String getStartFiatDeposit() {
        return startFiatDeposit;
    }
}
