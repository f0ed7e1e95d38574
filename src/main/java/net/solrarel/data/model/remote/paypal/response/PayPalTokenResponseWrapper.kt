package net.solrarel.data.model.remote.paypal.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * The token response arrives nested one level down, in data.
 */
data class PayPalTokenResponseWrapper(
    @c_2("data")
    val data: PayPalTokenResponse
)
