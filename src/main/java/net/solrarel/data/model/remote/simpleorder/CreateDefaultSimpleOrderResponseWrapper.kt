/*
 * Gson envelope that reads the create-order reply from the "data" key.
 */
package net.solrarel.data.model.remote.simpleorder

import com.google.gson.annotations.SerializedName

data class CreateDefaultSimpleOrderResponseWrapper(
    @SerializedName("data") val data: CreateDefaultSimpleOrderResponse,
)
