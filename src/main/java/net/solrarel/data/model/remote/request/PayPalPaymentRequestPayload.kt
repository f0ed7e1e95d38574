/*
 * PayPal variant of the sealed payment-request payload: deviceCorrelationId is required, while the
 * nonce may be null and goes out as "paymentMethodNonce".
 */
package net.solrarel.data.model.remote.request

import com.google.gson.annotations.SerializedName

data class PayPalPaymentRequestPayload(
    @SerializedName("deviceCorrelationId")
    val deviceCorrelationId: String,

    @SerializedName("paymentMethodNonce")
    val paymentMethodNonce: String?,
) : PaymentRequestPayload()
