package net.solrarel.data.model.remote.payment

import com.google.gson.annotations.SerializedName as c_2

/**
 * The property is named paymentRequest, although its annotation string is "data".
 */
data class PaymentRequestWrapper(
    @c_2("data") val paymentRequest: PaymentRequest
)
