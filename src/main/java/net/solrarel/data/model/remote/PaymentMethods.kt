/*
 * Gson target for a response whose JSON "data" field holds a list of payment methods.
 */
package net.solrarel.data.model.remote

import net.solrarel.data.model.remote.payment.PaymentMethod

import com.google.gson.annotations.SerializedName

data class PaymentMethods(
    @SerializedName("data") val data: List<PaymentMethod>
)
