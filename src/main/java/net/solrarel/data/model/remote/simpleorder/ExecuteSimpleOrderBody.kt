/*
 * Request body that sends an externalId under the JSON key requestExternalId.
 */
package net.solrarel.data.model.remote.simpleorder

import com.google.gson.annotations.SerializedName

data class ExecuteSimpleOrderBody(
    @SerializedName("requestExternalId") val externalId: String,
)
