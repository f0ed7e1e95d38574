/*
 * Holds fixed page-name strings in private static finals, assigned once in the static block and
 * read through getters on the INSTANCE singleton. The class has no setters and a private
 * constructor, so the values and the single instance cannot change after class initialization.
 */
package app.earn;

public final class EarnPageLabels {
    private static final String confirmEarnDepositAmount;
    private static final String confirmEarnWithdrawalAmount;
    private static final String cryptoDepositInfo;
    private static final String earnAssetInformationPage;
    private static final String earnDeposit;
    private static final String earnDepositInsufficientBalance;
    private static final String earnDepositSuccessful;
    private static final String earnHomePage;
    private static final String earnMainPages;
    private static final String earnWithdrawal;
    private static final String earnWithdrawalSuccessful;
    private static final String faqBitstampEarn;
    /**
     * INSTANCE is built before the static block runs, so its fields are still null during
     * construction. The empty constructor does not read them, but a constructor that did would see
     * null.
     */
    public static final EarnPageLabels INSTANCE = new EarnPageLabels();
    private static final String startEarnDeposit;
    private static final String startEarnWithdrawal;

    static {
        earnMainPages = "Earn Main Pages";
        earnHomePage = "Earn Home Page";
        earnAssetInformationPage = "Earn Asset Information Page";
        faqBitstampEarn = "FAQ- Acme Earn";
        earnDeposit = "Earn Deposit ";
        startEarnDeposit = "Start Earn Deposit";
        confirmEarnDepositAmount = "Confirm Earn Deposit Amount";
        earnDepositInsufficientBalance = "Earn Deposit Insufficient balance";
        earnDepositSuccessful = "Earn Deposit Successful";
        earnWithdrawal = "Earn Withdrawal";
        startEarnWithdrawal = "Start Earn Withdrawal";
        confirmEarnWithdrawalAmount = "Confirm Earn Withdrawal Amount";
        earnWithdrawalSuccessful = "Earn Withdrawal Successful";
        cryptoDepositInfo = "Crypto Deposit Info";
    }

    private EarnPageLabels() {
    }

    /**
     * Each getter returns its field's constant unchanged, so values read before or after any other
     * call are identical.
     */
    public final String getConfirmEarnDepositAmount() {
        return confirmEarnDepositAmount;
    }

    public final String getCryptoDepositInfo() {
        return cryptoDepositInfo;
    }

    public final String getEarnAssetInformationPage() {
        return earnAssetInformationPage;
    }

    public final String getEarnDepositInsufficientBalance() {
        return earnDepositInsufficientBalance;
    }

    public final String getEarnDepositSuccessful() {
        return earnDepositSuccessful;
    }

    public final String getEarnHomePage() {
        return earnHomePage;
    }

    public final String getEarnWithdrawalSuccessful() {
        return earnWithdrawalSuccessful;
    }

    public final String getStartEarnDeposit() {
        return startEarnDeposit;
    }
}
