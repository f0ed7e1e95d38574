package net.solrarel.data.model.remote.featurestatus

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each value repeats the annotation string of its constant, and title is display text. Parcels
 * store the constant name, not value.
 */
enum class FeatureStatusType(val value: String, val title: String) {

    @c_2("credit-card")
    CREDIT_CARD(value = "credit-card", title = "Credit card"),

    @c_2("paypal")
    PAY_PAL(value = "paypal", title = "PayPal"),

    @c_2("platform")
    PLATFORM(value = "platform", title = "Platform"),

    @c_2("withdraw")
    WITHDRAW(value = "withdraw", title = "Withdrawals"),

    @c_2("trade")
    TRADE(value = "trade", title = "Trading"),

    @c_2("deposit")
    DEPOSIT(value = "deposit", title = "Deposits"),

    @c_2("simple-buy")
    SIMPLE_BUY(value = "simple-buy", title = "Simple buy"),

    @c_2("unknown")
    UNKNOWN(value = "unknown", title = "Unknown")
}
