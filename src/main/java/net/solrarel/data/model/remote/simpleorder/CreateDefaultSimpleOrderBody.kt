/*
 * Gson request body for creating an order; the Kotlin quoteId property is written under the JSON
 * key lpQuoteId.
 */
package net.solrarel.data.model.remote.simpleorder

import java.math.BigDecimal

import com.google.gson.annotations.SerializedName

/**
 * quoteId and transactionType are nullable, so a caller may leave either one unset.
 */
data class CreateDefaultSimpleOrderBody(
    @SerializedName("fromCurrency") val fromCurrency: String,
    @SerializedName("toCurrency") val toCurrency: String,
    @SerializedName("fromAmount") val fromAmount: BigDecimal,
    @SerializedName("lpQuoteId") val quoteId: String?,
    @SerializedName("paymentMethod") val paymentMethod: SimpleOrderPaymentMethod,
    @SerializedName("transactionType") val transactionType: SimpleOrderTransactionType?,
)
