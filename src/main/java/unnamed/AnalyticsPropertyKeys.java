/*
 * Holds a fixed set of analytics property names as string constants and hands some of them out
 * through getters on one shared instance. Callers reach a key as INSTANCE.getX(), since the
 * private constructor rules out any other instance. Each getter just returns its constant, so no
 * state changes after class initialisation and calls may come in any order. The values are exact
 * text, including spaces, letter case and trailing question marks; editing one changes the key
 * that reaches every caller, and anything matched against the old text stops matching.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Groups every property key related to analytics.
 */
public final class AnalyticsPropertyKeys {

    /**
     * Created once when the class is initialised and never reassigned. It is the only way to reach
     * the getters, because no other instance can be built.
     */
    @NotNull
    public static final AnalyticsPropertyKeys INSTANCE = new AnalyticsPropertyKeys();


    /**
     * The values are compile-time constants, so the compiler may copy them into expressions in
     * this class. Changing the text here still takes effect only after a rebuild.
     */
    private static final String sellAmount = "Sell Amount";

    private static final String sellPrice = "Sell Price";

    private static final String state = "State";

    private static final String trackingId = "Tracking ID";

    private static final String tradingPair = "Trading Pair";

    /**
     * The question mark is part of the key. A key built elsewhere as "Trailing Stop" without it is
     * a different string and will not equal this one.
     */
    private static final String trailingStop = "Trailing Stop?";

    private static final String typeOfAuthentication = "Type of Authentication";

    private static final String withdrawalAmount = "Withdrawal Amount";

    private static final String withdrawalFee = "Withdrawal fee";

    private static final String withdrawalFromCurrency = "Withdrawal From Currency";

    private static final String withdrawalMethod = "Withdrawal Method";

    private static final String withdrawalToCurrency = "Withdrawal To Currency";

    private static final String availableAmount = "Available Amount";

    /**
     * Case is kept as written. "Bank Transfer currency" and "Bank Transfer Currency" are unequal
     * strings under String.equals.
     */
    private static final String bankTransferCurrency = "Bank Transfer currency";

    private static final String buyAmount = "Buy Amount";

    private static final String buyPrice = "Buy Price";

    /**
     * The first word is upper case here ("CRYPTO amount"). That differs from the mixed case used
     * by most other keys, and matching is case-sensitive.
     */
    private static final String cryptoAmount = "CRYPTO amount";

    private static final String cryptoCurrency = "Crypto Currency";

    private static final String cryptocurrency = "Cryptocurrency";

    private static final String depositAmount = "Deposit Amount";

    private static final String depositBank = "Deposit Bank";

    private static final String depositMethod = "Deposit Method";

    private static final String errorCode = "Error Code";

    private static final String errorDescription = "Error Description";

    private static final String errorType = "Error Type";

    private static final String executedPriceAmount = "Executed Price Amount";

    private static final String fiatAmount = "Fiat Amount";

    /**
     * Like cryptoAmount, this value starts with an all-capital word. It must be kept as is for the
     * key to stay the same.
     */
    private static final String fiatCurrency = "FIAT currency";

    private static final String ifExecutedPrice = "If Executed Price?";

    private static final String orderType = "Order Type";

    private static final String paymentMethod = "Payment Method";

    private static final String price = "Price";

    private static final String processType = "Process Type";

    private static final String productSource = "Product Source";

    private static final String quoteType = "Quote Type";

    private static final String recommendedAmount = "Recommended amount";

    private static final String source = "Source";

    private static final String section = "Section";

    private static final String baseCurrency = "Base Currency";

    private static final String tab = "Tab";

    private static final String tier = "Tier";

    private static final String newTier = "New Tier";

    private static final String verificationState = "Verification State";

    /**
     * This yes/no style key has no trailing question mark, unlike trailingStop or ifExecutedPrice.
     * Copy the exact text rather than assuming a pattern.
     */
    private static final String isDeltaPositive = "Is Delta Positive";

    private static final String isFavorite = "Is Favorite";

    private static final String cryptoBalancePercentage = "Crypto Balance Percentage";

    private static final String fiatBalancePercentage = "Fiat Balance Percentage";

    private static final String selectedPercentage = "Selected Percentage";

    private static final String totalBalance = "Total Balance";

    /**
     * The angle-bracket text is stored literally. Nothing in this class replaces "<currency>" with
     * a real currency code, so any substitution must happen in the caller.
     */
    private static final String currencyBalance = "<currency> Balance";

    /**
     * The same literal placeholder as currencyBalance, followed by " Percentage". For example, a
     * caller replacing "<currency>" with "EUR" would get "EUR Balance Percentage", which equals
     * eurBalancePercentage below.
     */
    private static final String currencyBalancePercentage = "<currency> Balance Percentage";

    private static final String recomendedAmount = "Recomended amount";

    private static final String copyPasteFieldName = "Copy Paste Field Name";

    private static final String bankTransferType = "Bank Transfer Type";

    /**
     * The value begins with a digit and ends with "?". Both are part of the key text.
     */
    private static final String twofaSetUp = "2FA Set Up?";

    private static final String vendorProvider = "Vendor Provider";

    private static final String thirdPartyVerificationProvider = "Third Party Verification Provider";

    private static final String verificationResult = "Verification Result";

    private static final String countryOfUserBank = "Country of User bank";

    private static final String formType = "Form Type";

    private static final String requestOrigin = "Request Origin";

    private static final String numberOfCreditCards = "Number of Credit Cards";

    private static final String ofCreditCards = "# of Credit Cards";

    private static final String yearSelected = "Year Selected";

    private static final String earnAssetValue = "Earn Asset Value";

    private static final String earnAssetAmount = "Earn Asset Amount";

    private static final String earnDurationPeriod = "Earn Duration Period";

    private static final String earnRewardDistribution = "Earn Reward Distribution";

    /**
     * The percent sign and "APY" are plain characters in the key. No formatting is applied to
     * them.
     */
    private static final String earnRewardApy = "Earn Reward % APY";

    private static final String earnAsset = "Earn Asset";

    private static final String yieldType = "Yield Type";

    private static final String asset = "Asset";

    private static final String target = "Target";

    private static final String livenessCheckRequired = "Liveness Check Required?";

    private static final String businessEntity = "Business Entity";

    private static final String countryCode = "Country Code";

    private static final String dateOfBirth = "Date of Birth";

    private static final String dateOfRegistration = "Date of Registration";

    private static final String dateOfVerification = "Date Of Verification";

    private static final String holdsNationality = "Holds Nationality?";

    private static final String idType = "ID Type";

    private static final String bankCountry = "Bank Country";

    private static final String identified = "Identified";

    private static final String preselectedAmount = "Preselected Amount?";

    private static final String reason = "Reason";

    /**
     * This value is entirely lower case, unlike almost every other key here. Matching on it must
     * use this exact casing.
     */
    private static final String referrer = "referrer";

    private static final String action = "Action";

    private static final String notificationType = "Notification Type";

    private static final String onboardingVersion = "Onboarding Version";

    private static final String residentCountry = "Resident Country";

    private static final String resolvedBy = "Resolved By";

    private static final String residenceCountry = "Residence Country";

    private static final String residenceState = "Residence State";

    private static final String userOwnership = "User Ownership";

    private static final String verificationStatus = "Verification Status";

    private static final String userid = "userId";


    private static final String unverifiedReasonCode = "Unverified Reason Code";

    private static final String toCurrency = "To Currency";

    private static final String fromCurrency = "From Currency";

    /**
     * These per-currency keys are fixed spellings of the same shape as the "<currency>" templates
     * above, with the code written out in capitals.
     */
    private static final String eurBalancePercentage = "EUR Balance Percentage";

    private static final String eurBalance = "EUR Balance";

    private static final String btcBalance = "BTC Balance";

    private static final String btcBalancePercentage = "BTC Balance Percentage";

    private static final String ethBalance = "ETH Balance";

    private static final String ltcBalance = "LTC Balance";

    private static final String xrpBalance = "XRP Balance";

    private static final String ethBalancePercentage = "ETH Balance Percentage";

    private static final String usdBalance = "USD Balance";

    private static final String usdBalancePercentage = "USD Balance Percentage";

    private static final String worldpayErrorType = "WorldPay Error Type";

    private static final String userId = "User ID";

    /**
     * Private so that INSTANCE stays the single instance. There are no fields to set, because all
     * values are static constants.
     */
    private AnalyticsPropertyKeys() {}

    @NotNull
    public final String getSellAmount() {
        return sellAmount;
    }

    /**
     * Returns "Sell Price". It pairs with getSellAmount, in the same way getBuyPrice pairs with
     * getBuyAmount.
     */
    @NotNull
    public final String getSellPrice() {
        return sellPrice;
    }

    /**
     * Returns "Source". This is a different key from getProductSource, whose value is "Product
     * Source".
     */
    @NotNull
    public final String getSource() {
        return source;
    }

    @NotNull
    public final String getState() {
        return state;
    }

    @NotNull
    public final String getTrackingId() {
        return trackingId;
    }

    @NotNull
    public final String getTradingPair() {
        return tradingPair;
    }

    /**
     * Returns "Trailing Stop?" with the question mark included, so callers get the full key text.
     */
    @NotNull
    public final String getTrailingStop() {
        return trailingStop;
    }

    @NotNull
    public final String getTypeOfAuthentication() {
        return typeOfAuthentication;
    }

    @NotNull
    public final String getWithdrawalAmount() {
        return withdrawalAmount;
    }

    @NotNull
    public final String getWithdrawalFee() {
        return withdrawalFee;
    }

    @NotNull
    public final String getWithdrawalFromCurrency() {
        return withdrawalFromCurrency;
    }

    @NotNull
    public final String getWithdrawalMethod() {
        return withdrawalMethod;
    }

    @NotNull
    public final String getWithdrawalToCurrency() {
        return withdrawalToCurrency;
    }

    /**
     * Returns "Is Delta Positive" with no question mark. See the note on the field.
     */
    @NotNull
    public final String getIsDeltaPositive() {
        return isDeltaPositive;
    }

    @NotNull
    public final String getIsFavorite() {
        return isFavorite;
    }

    @NotNull
    public final String getAction() {
        return action;
    }

    @NotNull
    public final String getAvailableAmount() {
        return availableAmount;
    }

    /**
     * Returns "Bank Transfer currency" with a lower-case last word. Callers comparing keys must
     * not normalise the case.
     */
    @NotNull
    public final String getBankTransferCurrency() {
        return bankTransferCurrency;
    }

    @NotNull
    public final String getBuyAmount() {
        return buyAmount;
    }

    @NotNull
    public final String getBuyPrice() {
        return buyPrice;
    }

    @NotNull
    public final String getCryptoAmount() {
        return cryptoAmount;
    }

    @NotNull
    public final String getCryptoCurrency() {
        return cryptoCurrency;
    }

    @NotNull
    public final String getDepositAmount() {
        return depositAmount;
    }

    @NotNull
    public final String getDepositBank() {
        return depositBank;
    }

    @NotNull
    public final String getDepositMethod() {
        return depositMethod;
    }

    /**
     * The three error getters return separate keys: "Error Code", "Error Description" and "Error
     * Type". Any one of them can be attached on its own.
     */
    @NotNull
    public final String getErrorCode() {
        return errorCode;
    }

    @NotNull
    public final String getErrorDescription() {
        return errorDescription;
    }

    @NotNull
    public final String getErrorType() {
        return errorType;
    }

    @NotNull
    public final String getExecutedPriceAmount() {
        return executedPriceAmount;
    }

    @NotNull
    public final String getFiatAmount() {
        return fiatAmount;
    }

    /**
     * Returns "FIAT currency", keeping the upper-case first word and lower-case second word of the
     * constant.
     */
    @NotNull
    public final String getFiatCurrency() {
        return fiatCurrency;
    }

    /**
     * Returns "If Executed Price?", with the question mark as part of the key. It is distinct from
     * getExecutedPriceAmount, which returns "Executed Price Amount".
     */
    @NotNull
    public final String getIfExecutedPrice() {
        return ifExecutedPrice;
    }

    @NotNull
    public final String getOrderType() {
        return orderType;
    }

    @NotNull
    public final String getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * Returns the single word "Price". It does not equal "Buy Price" or "Sell Price", which have
     * their own getters.
     */
    @NotNull
    public final String getPrice() {
        return price;
    }

    @NotNull
    public final String getProcessType() {
        return processType;
    }

    @NotNull
    public final String getProductSource() {
        return productSource;
    }

    @NotNull
    public final String getQuoteType() {
        return quoteType;
    }

    /**
     * Returns "Recommended amount" with a lower-case "amount". The getter name and the key text
     * differ in case, and only the text matters when comparing.
     */
    @NotNull
    public final String getRecommendedAmount() {
        return recommendedAmount;
    }

    @NotNull
    public final String getSection() {
        return section;
    }

    /**
     * Returns "Selected Percentage". Like every getter here, the result is the same string
     * reference on each call because it is a static constant.
     */
    @NotNull
    public final String getSelectedPercentage() {
        return selectedPercentage;
    }
}
