/*
 * Unwraps the payment credentials sent under "data"; the value may be null.
 */
package net.solrarel.data.model.remote.payment

import com.google.gson.annotations.SerializedName

data class PaymentCredentialsWrapper(
    @SerializedName("data") val data: PaymentCredentials?
)
