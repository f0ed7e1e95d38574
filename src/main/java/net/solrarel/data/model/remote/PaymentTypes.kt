/*
 * Gson target whose JSON "data" field holds a list of PaymentType values.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

data class PaymentTypes(
    @SerializedName("data") val data: List<PaymentType>
)
