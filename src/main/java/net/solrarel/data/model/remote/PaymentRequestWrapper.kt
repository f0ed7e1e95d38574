/*
 * Unwraps a single PaymentRequest from the JSON "data" envelope.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

data class PaymentRequestWrapper(@SerializedName("data") val paymentRequest: PaymentRequest)
