/*
 * Gson model of the create-order reply, carrying only the order's externalId.
 */
package net.solrarel.data.model.remote.simpleorder

import com.google.gson.annotations.SerializedName

data class CreateDefaultSimpleOrderResponse(
    @SerializedName("externalId") val externalId: String,
)
