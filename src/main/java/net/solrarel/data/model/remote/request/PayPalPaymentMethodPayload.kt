/*
 * PayPal variant of the sealed payment-method payload: a nullable nonce, a required device
 * correlation id and optional user data, written by Gson under the annotated keys.
 */
package net.solrarel.data.model.remote.request

import com.google.gson.annotations.SerializedName
import net.solrarel.data.model.remote.paypal.request.PayPalProviderBody
import net.solrarel.data.model.remote.paypal.request.PayPalUserBody

data class PayPalPaymentMethodPayload(
    @SerializedName("nonce")
    val nonce: String? = null,

    @SerializedName("deviceCorrelationId")
    val deviceCorrelationId: String,

    @SerializedName("userData")
    val user: PayPalUserBody? = null,
) : PaymentMethodPayload() {
    companion object {
        /**
         * Builds the payload by copying nonce, deviceCorrelationId and user straight from the
         * provider body, with no field changed or checked.
         */
        fun fromProviderBody(body: PayPalProviderBody) = PayPalPaymentMethodPayload(
            nonce = body.nonce,
            deviceCorrelationId = body.deviceCorrelationId,
            user = body.user
        )
    }
}
