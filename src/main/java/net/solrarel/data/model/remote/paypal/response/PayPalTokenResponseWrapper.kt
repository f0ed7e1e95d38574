/*
 * Unwraps the JSON envelope whose "data" field holds the PayPalTokenResponse.
 */
package net.solrarel.data.model.remote.paypal.response

import com.google.gson.annotations.SerializedName

data class PayPalTokenResponseWrapper(
    @SerializedName("data")
    val data: PayPalTokenResponse
)
