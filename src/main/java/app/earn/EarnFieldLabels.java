/*
 * Holds ten fixed label strings in private static finals, read through getters on the INSTANCE
 * singleton. The strings are set once in the static block and never change, so every call returns
 * the same String object.
 */
package app.earn;

public final class EarnFieldLabels {
    private static final String earnAsset;
    private static final String earnAssetAmount;
    private static final String earnAssetValue;
    private static final String earnDurationPeriod;
    private static final String earnRewardApy;
    private static final String earnRewardDistribution;
    /**
     * INSTANCE is created before the static block assigns the labels. The empty constructor reads
     * none of them, but a constructor that did would see null.
     */
    public static final EarnFieldLabels INSTANCE = new EarnFieldLabels();
    private static final String productSource;
    private static final String source;
    private static final String userOwnership;
    private static final String yieldType;

    static {
        yieldType = "Yield Type";
        productSource = "Product Source";
        earnRewardDistribution = "Earn Reward Distribution";
        source = "Source";
        earnAsset = "Earn Asset";
        earnAssetAmount = "Earn Asset Amount";
        earnAssetValue = "Earn Asset Value";
        userOwnership = "User Ownership";
        earnRewardApy = "Earn Reward % APY";
        earnDurationPeriod = "Earn Duration Period";
    }

    private EarnFieldLabels() {
    }

    public final String getEarnAsset() {
        return earnAsset;
    }

    public final String getEarnAssetAmount() {
        return earnAssetAmount;
    }

    public final String getEarnAssetValue() {
        return earnAssetValue;
    }

    public final String getEarnDurationPeriod() {
        return earnDurationPeriod;
    }

    public final String getEarnRewardApy() {
        return earnRewardApy;
    }

    public final String getEarnRewardDistribution() {
        return earnRewardDistribution;
    }

    public final String getProductSource() {
        return productSource;
    }

    public final String getSource() {
        return source;
    }

    public final String getUserOwnership() {
        return userOwnership;
    }

    public final String getYieldType() {
        return yieldType;
    }
}
