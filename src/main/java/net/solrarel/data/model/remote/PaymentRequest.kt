/*
 * Gson model of a payment request, with each property bound to its JSON field name. Amounts are
 * kept as nullable strings and are not parsed as numbers here. Status is nullable, while provider
 * and type are declared non-null, and all three map through their enums' @SerializedName values.
 */
package net.solrarel.data.model.remote

import net.solrarel.data.model.remote.payment.PaymentMethodStatus
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.model.remote.payment.PaymentMethodProvider

import com.google.gson.annotations.SerializedName

data class PaymentRequest(
    @SerializedName("purchasedAmount") val purchasedAmount: String?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("counterCurrency") val counterCurrency: String,
    @SerializedName("currency") val currency: String,
    @SerializedName("externalId") val externalId: String,
    @SerializedName("orderId") val orderId: String,
    @SerializedName("provider") val provider: PaymentMethodProvider,
    @SerializedName("status") val status: PaymentMethodStatus?,
    @SerializedName("type") val type: PaymentMethodType
)
