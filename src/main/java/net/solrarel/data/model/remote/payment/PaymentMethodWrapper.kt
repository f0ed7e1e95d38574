/*
 * Unwraps a single payment method sent under the "data" key.
 */
package net.solrarel.data.model.remote.payment

import com.google.gson.annotations.SerializedName

data class PaymentMethodWrapper(
    @SerializedName("data") val data: PaymentMethod
)
