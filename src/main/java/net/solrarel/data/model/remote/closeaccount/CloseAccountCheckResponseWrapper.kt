/*
 * Gson reads the close-account check result nested under the JSON key "data".
 */
package net.solrarel.data.model.remote.closeaccount

import com.google.gson.annotations.SerializedName

data class CloseAccountCheckResponseWrapper(
    @SerializedName("data")
    val data: CloseAccountCheckResponse
)
