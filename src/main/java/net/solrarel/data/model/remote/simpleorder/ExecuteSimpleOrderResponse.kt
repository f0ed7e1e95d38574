/*
 * Execute-order reply; executionId is nullable, so the reply may omit it.
 */
package net.solrarel.data.model.remote.simpleorder

import com.google.gson.annotations.SerializedName

data class ExecuteSimpleOrderResponse(
    @SerializedName("executionId") val executionId: String?,
)
