/*
 * Unwraps a JSON object whose data key holds a list of payment types.
 */
package net.solrarel.data.model.remote.payment

import com.google.gson.annotations.SerializedName

data class PaymentTypeWrapper(
    @SerializedName("data") val data: List<PaymentType>
)
