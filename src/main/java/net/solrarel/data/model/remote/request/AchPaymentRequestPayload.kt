/*
 * Gson body asking for an ACH payment from a stored payment method; Gson's default settings leave
 * out a null requestedAtTimestamp.
 */
package net.solrarel.data.model.remote.request

import com.google.gson.annotations.SerializedName

data class AchPaymentRequestPayload(
    @SerializedName("paymentMethodExternalId")
    val paymentMethodExternalId: String,
    @SerializedName("requestedAtTimestamp")
    val requestedAtTimestamp: Long? = null
) : PaymentRequestPayload()
