/*
 * Gson envelope that reads the execute-order reply from the "data" key.
 */
package net.solrarel.data.model.remote.simpleorder

import com.google.gson.annotations.SerializedName

data class ExecuteSimpleOrderResponseWrapper(
    @SerializedName("data") val data: ExecuteSimpleOrderResponse,
)
