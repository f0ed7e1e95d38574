/*
 * Gson model of the token reply, with a client token, a risk correlation id and a
 * returning-customer flag.
 */
package net.solrarel.data.model.remote.paypal.response

import com.google.gson.annotations.SerializedName

data class PayPalTokenResponse(
    @SerializedName("clientToken")
    val clientToken: String,
    @SerializedName("riskCorrelationId")
    val riskCorrelationId: String,
    @SerializedName("isReturningCustomer")
    val isReturningCustomer: Boolean
)
