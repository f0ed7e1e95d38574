/*
 * Request body with one nullable external payment id, written by Gson as "paymentExternalId".
 */
package net.solrarel.data.model.remote.request

import com.google.gson.annotations.SerializedName

data class PatchPaymentMethodBody(
    @SerializedName("paymentExternalId")
    val paymentExternalId: String?
)
