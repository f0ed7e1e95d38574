/*
 * Holds the fixed names of analytics event properties, the keys that accompany an event such as
 * currencies, balances, amounts, dates, verification details and where a flow began. Like the
 * event-name holder, it exposes one shared INSTANCE and a few getters that return constants
 * unchanged, with no state or call order beyond that.
 */
package unnamed;

/**
 * Final with a private constructor, so INSTANCE is the only object and callers never construct one
 * themselves.
 */
public final class AnalyticsPropertyNames {

    /**
     * Created eagerly at class initialisation; every getter reads static constants, so this
     * reference serves only as the access point.
     */
    public static final AnalyticsPropertyNames INSTANCE = new AnalyticsPropertyNames();

    /**
     * The keys are listed without grouping; each value is used verbatim as a property name, so
     * renaming a field changes nothing outside, but editing a value changes the key itself.
     */
    private static final String userOwnership = "User Ownership";
    /**
     * Resident Country and Residence Country are two distinct keys, as are Bank Country and
     * Country of User bank; only residenceCountry and countryOfUserBank have getters here.
     */
    private static final String residentCountry = "Resident Country";
    private static final String withdrawalMethod = "Withdrawal Method";
    private static final String btcBalancePercentage = "BTC Balance Percentage";
    private static final String recommendedAmount = "Recommended amount";
    private static final String cryptoCurrency = "CRYPTO currency";
    private static final String withdrawalFromCurrency = "Withdrawal From Currency";
    private static final String depositAmount = "Deposit Amount";
    private static final String productSource = "Product Source";
    private static final String currentProfession = "Current Profession";
    /**
     * The angle-bracket text is part of the stored string; nothing in this class substitutes a
     * currency into it, and the same holds for currencyBalancePercentage.
     */
    private static final String currencyBalance = "<currency> Balance";
    private static final String holdsNationality = "Holds Nationality";
    private static final String earnRewardApy = "Earn Reward % APY";
    private static final String bankTransferCurrency = "Bank Transfer currency";
    private static final String annualDepositEstimation = "Annual Deposit Estimation";
    private static final String xrpBalance = "XRP Balance";
    private static final String ethBalance = "ETH Balance";
    private static final String dateOfBirth = "Date of Birth";
    private static final String userId = "User ID";
    private static final String ethBalancePercentage = "ETH Balance Percentage";
    private static final String residenceState = "Residence State";
    private static final String articleVersion = "Article Version";
    private static final String totalBalance = "Total Balance";
    private static final String dateOfRegistration = "Date of Registration";
    /**
     * Type of 2FA, 2FA Set Up and Type of Authentication are three separate keys; the value text,
     * not the field name, is what distinguishes them.
     */
    private static final String typeOfTwofa = "Type of 2FA";
    private static final String trackingId = "Tracking ID";
    private static final String activityType = "Activity Type";
    private static final String errorName = "Error name";
    private static final String usdBalancePercentage = "USD Balance Percentage";
    private static final String dateOfFirstPurchase = "Date of First Purchase";
    private static final String countryCode = "Country Code";
    private static final String sourceOfCrypto = "Source of Crypto";
    private static final String typeOfAuthentication = "Type of Authentication";
    private static final String bankCountry = "Bank Country";
    private static final String depositFromOtherSource = "Deposit From Other Source";
    private static final String quoteType = "Quote Type";
    private static final String withdrawalToCurrency = "Withdrawal To Currency";
    private static final String ltcBalance = "LTC Balance";
    private static final String purchaseErrorType = "Purchase Error Type";
    private static final String annualIncome = "Annual Income";
    private static final String fiatCurrency = "FIAT currency";
    private static final String verificationState = "Verification State";
    private static final String sectionType = "Section Type";
    private static final String eurBalance = "EUR Balance";
    private static final String currentOccupation = "Current Occupation";
    private static final String idType = "ID Type";
    private static final String errorType = "Error Type";
    private static final String depositBank = "Deposit Bank";
    private static final String cryptoAmount = "CRYPTO amount";
    private static final String assetName = "Asset Name";
    private static final String earnAssetValue = "Earn Asset Value";
    private static final String fiatAmount = "FIAT amount";
    private static final String sourceOfFunds = "Source of Funds";
    private static final String usdBalance = "USD Balance";
    private static final String netWorth = "Net Worth";
    private static final String earnRewardDistribution = "Earn Reward Distribution";
    private static final String countryOfUserBank = "Country of User bank";
    private static final String dateOfVerification = "Date Of Verification";
    private static final String copyPasteFieldName = "Copy Paste Field Name";
    private static final String originProcess = "Origin Process";
    private static final String earnDurationPeriod = "Earn Duration Period";
    private static final String btcBalance = "BTC Balance";
    private static final String twofaSetUp = "2FA Set Up";
    private static final String unverifiedReasonCode = "Unverified Reason Code";
    private static final String verificationStatus = "Verification Status";
    private static final String frequencyOfDeposits = "Frequency of Deposits";
    private static final String earnAsset = "Earn Asset";
    private static final String cardName = "Card Name";
    private static final String withdrawalAmount = "Withdrawal Amount";
    private static final String businessEntity = "Business Entity";
    private static final String cryptoBalancePercentage = "Crypto Balance Percentage";
    private static final String yieldType = "Yield Type";
    private static final String source = "Source";
    private static final String fiatBalancePercentage = "Fiat Balance Percentage";
    private static final String articleName = "Article Name";
    private static final String currencyBalancePercentage = "<currency> Balance Percentage";
    private static final String eurBalancePercentage = "EUR Balance Percentage";
    private static final String categoryName = "Category Name";
    private static final String paymentMethod = "Payment Method";
    private static final String baseCurrency = "Base Currency";
    private static final String earnAssetAmount = "Earn Asset Amount";
    private static final String depositMethod = "Deposit Method";
    private static final String thirdPartyVerificationProvider = "Third Party Verification Provider";
    private static final String residenceCountry = "Residence Country";

    /**
     * Private, so the class can be reached only through INSTANCE.
     */
    private AnalyticsPropertyNames() {
    }

    /**
     * Each getter is final and returns its constant as is; only these ten keys are readable
     * outside the class, so exposing another key needs a getter in the same form.
     */
    public final String getBankTransferCurrency() {
        return bankTransferCurrency;
    }

    public final String getCopyPasteFieldName() {
        return copyPasteFieldName;
    }

    public final String getCountryOfUserBank() {
        return countryOfUserBank;
    }

    /**
     * Returns the upper-case CRYPTO currency key, which differs from the CRYPTO amount key only by
     * its final word.
     */
    public final String getCryptoCurrency() {
        return cryptoCurrency;
    }

    public final String getDateOfBirth() {
        return dateOfBirth;
    }

    public final String getProductSource() {
        return productSource;
    }

    /**
     * Returns Residence Country, not the separate Resident Country key.
     */
    public final String getResidenceCountry() {
        return residenceCountry;
    }

    public final String getResidenceState() {
        return residenceState;
    }

    /**
     * Returns the generic Source key, which is distinct from Product Source, Source of Crypto and
     * Source of Funds.
     */
    public final String getSource() {
        return source;
    }

    /**
     * Returns Verification Status, a different key from Verification State.
     */
    public final String getVerificationStatus() {
        return verificationStatus;
    }
}
