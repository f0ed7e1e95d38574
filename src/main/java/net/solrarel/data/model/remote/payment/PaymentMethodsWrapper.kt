/*
 * Unwraps the list of payment methods sent under the "data" key.
 */
package net.solrarel.data.model.remote.payment

import com.google.gson.annotations.SerializedName

data class PaymentMethodsWrapper(
    @SerializedName("data") val data: List<PaymentMethod>
)
