/*
 * Payment providers. For each constant, the @SerializedName and value hold the same lowercase wire
 * string.
 */
package net.solrarel.data.model.remote.payment

import com.google.gson.annotations.SerializedName

enum class PaymentMethodProvider(val value: String) {
    @SerializedName("plaid")
    PLAID("plaid"),

    @SerializedName("worldpay")
    WORLD_PAY("worldpay"),

    @SerializedName("ceevo")
    CEEVO("ceevo")
}
