/*
 * Holds one payment request read from or sent as JSON; Gson maps each field to its SerializedName
 * key, and purchasedAmount, amount, orderId and status are nullable, so they may be absent.
 */
package net.solrarel.data.model.remote.payment

import com.google.gson.annotations.SerializedName

data class PaymentRequest(
    @SerializedName("purchasedAmount") val purchasedAmount: String?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("counterCurrency") val counterCurrency: String,
    @SerializedName("currency") val currency: String,
    @SerializedName("externalId") val externalId: String,
    @SerializedName("orderId") val orderId: String?,
    @SerializedName("provider") val provider: PaymentMethodProvider,
    @SerializedName("status") val status: PaymentMethodStatus?,
    @SerializedName("type") val type: PaymentMethodType
)
