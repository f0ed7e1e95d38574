/*
 * Unwraps a JSON object whose data key holds one PaymentRequest.
 */
package net.solrarel.data.model.remote.payment

import com.google.gson.annotations.SerializedName

data class PaymentRequestWrapper(
    @SerializedName("data") val paymentRequest: PaymentRequest
)
