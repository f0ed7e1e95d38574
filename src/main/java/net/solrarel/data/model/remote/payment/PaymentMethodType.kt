/*
 * Payment method types. The wire names use hyphens, as in credit-card, while the constants use
 * underscores, so @SerializedName supplies the mapping.
 */
package net.solrarel.data.model.remote.payment

import com.google.gson.annotations.SerializedName

enum class PaymentMethodType(val value: String) {
    @SerializedName("credit-card")
    CREDIT_CARD("credit-card"),
    @SerializedName("ach")
    ACH("ach"),
    @SerializedName("google-pay")
    GOOGLE_PAY("google-pay"),
    @SerializedName("paypal")
    PAY_PAL("paypal")
}
