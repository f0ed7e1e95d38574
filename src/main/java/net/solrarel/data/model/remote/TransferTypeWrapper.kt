/*
 * Gson target for a response that lists transfer types under "data".
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

data class TransferTypeWrapper (
    @SerializedName("data") val data: List<TransferType>,
)
