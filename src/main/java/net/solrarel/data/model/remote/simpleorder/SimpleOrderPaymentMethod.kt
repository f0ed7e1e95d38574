/*
 * Carries a simple order's payment method type, read from the JSON "type" field.
 */
package net.solrarel.data.model.remote.simpleorder

import com.google.gson.annotations.SerializedName

data class SimpleOrderPaymentMethod(
    @SerializedName("type") val type: SimpleOrderPaymentMethodType,
)
