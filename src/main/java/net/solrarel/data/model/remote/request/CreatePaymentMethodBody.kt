/*
 * Pairs a payment flow and type with a type-specific payload such as AchPaymentMethodPayload.
 */
package net.solrarel.data.model.remote.request

import com.google.gson.annotations.SerializedName
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType

/**
 * The properties paymentMethodFlow and paymentMethodType are written as the keys paymentFlow and
 * paymentType.
 */
data class CreatePaymentMethodBody(
    @SerializedName("paymentFlow")
    val paymentMethodFlow: PaymentMethodFlow,
    @SerializedName("paymentType")
    val paymentMethodType: PaymentMethodType,
    @SerializedName("payload")
    val payload: PaymentMethodPayload,
)
