/*
 * Reads a simple order's status from the response's data object; the status is nullable.
 */
package net.solrarel.data.model.remote.simpleorder

import com.google.gson.annotations.SerializedName

data class SimpleOrderStatusResponseWrapper(
    @SerializedName("data") val data: Data,
) {
    data class Data(
        @SerializedName("status") val status: SimpleOrderStatusType?,
    )
}
