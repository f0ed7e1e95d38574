/*
 * Request body carrying only the external payment identifier, serialized as paymentExternalId.
 */
package net.solrarel.data.model.remote.simpleorder

import com.google.gson.annotations.SerializedName

data class UpdateSimpleOrderPaymentBody(
    @SerializedName("paymentExternalId")
    val paymentExternalId: String
)
