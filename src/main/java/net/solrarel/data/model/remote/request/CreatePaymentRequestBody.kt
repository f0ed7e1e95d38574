/*
 * Holds the request body for creating a payment, which Gson turns into JSON using the names given
 * in each SerializedName annotation rather than the Kotlin property names.
 */
package net.solrarel.data.model.remote.request

import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import com.google.gson.annotations.SerializedName

/**
 * The amount is a String. The counterCurrency and externalId fields default to null, and Gson
 * leaves null fields out of the JSON unless its instance is set to serialize nulls.
 */
data class CreatePaymentRequestBody(
    @SerializedName("paymentType")
    val paymentMethodType: PaymentMethodType,
    @SerializedName("paymentFlow")
    val paymentFlow: PaymentMethodFlow,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("counterCurrency")
    val counterCurrency: String? = null,
    @SerializedName("externalId")
    val simpleAppExternalId: String? = null,
    @SerializedName("payload")
    val payload: PaymentRequestPayload,
)
