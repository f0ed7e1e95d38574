/*
 * Request body naming a payment method by a nullable id, sent as JSON "paymentMethodId".
 */
package net.solrarel.data.model.remote.request

import com.google.gson.annotations.SerializedName

data class PatchPaymentRequestBody(
    @SerializedName("paymentMethodId")
    val paymentMethodId: String?
)
