package net.solrarel.data.model.remote.payment

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both amount fields, orderId and status can be null, so callers must null-check them before use.
 */
data class PaymentRequest(
    @c_2("purchasedAmount") val purchasedAmount: String?,
    @c_2("amount") val amount: String?,
    @c_2("counterCurrency") val counterCurrency: String,
    @c_2("currency") val currency: String,
    @c_2("externalId") val externalId: String,
    @c_2("orderId") val orderId: String?,
    @c_2("provider") val provider: PaymentMethodProvider,
    @c_2("status") val status: PaymentMethodStatus?,
    @c_2("type") val type: PaymentMethodType
)
