package net.solrarel.data.model.remote.request

import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import com.google.gson.annotations.SerializedName as c_2

/**
 * Annotation keys differ from some property names, e.g. "paymentType" for paymentMethodType;
 * counterCurrency and simpleAppExternalId default to null when omitted.
 */
data class CreatePaymentRequestBody(
    @c_2("paymentType")
    val paymentMethodType: PaymentMethodType,
    @c_2("paymentFlow")
    val paymentFlow: PaymentMethodFlow,
    @c_2("amount")
    val amount: String,
    @c_2("currency")
    val currency: String,
    @c_2("counterCurrency")
    val counterCurrency: String? = null,
    @c_2("externalId")
    val simpleAppExternalId: String? = null,
    @c_2("payload")
    val payload: PaymentRequestPayload,
)
