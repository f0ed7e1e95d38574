package net.solrarel.data.model.remote.paypal.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * All three fields are required; none has a default value.
 */
data class PayPalTokenResponse(
    @c_2("clientToken")
    val clientToken: String,
    @c_2("riskCorrelationId")
    val riskCorrelationId: String,
    @c_2("isReturningCustomer")
    val isReturningCustomer: Boolean
)
