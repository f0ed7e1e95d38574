/*
 * Lists the feature kinds a status can refer to. Gson maps each @SerializedName string to its
 * constant, and title gives a readable label.
 */
package net.solrarel.data.model.remote.featurestatus

import com.google.gson.annotations.SerializedName

enum class FeatureStatusType(val value: String, val title: String) {

    @SerializedName("credit-card")
    CREDIT_CARD(value = "credit-card", title = "Credit card"),

    @SerializedName("paypal")
    PAY_PAL(value = "paypal", title = "PayPal"),

    @SerializedName("platform")
    PLATFORM(value = "platform", title = "Platform"),

    @SerializedName("withdraw")
    WITHDRAW(value = "withdraw", title = "Withdrawals"),

    @SerializedName("trade")
    TRADE(value = "trade", title = "Trading"),

    @SerializedName("deposit")
    DEPOSIT(value = "deposit", title = "Deposits"),

    @SerializedName("simple-buy")
    SIMPLE_BUY(value = "simple-buy", title = "Simple buy"),

    /**
     * FeatureStatus also falls back to this constant when no type is given.
     */
    @SerializedName("unknown")
    UNKNOWN(value = "unknown", title = "Unknown")
}
