/*
 * Gson envelope whose "data" JSON key holds the ActivateResponse payload.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

data class ActivateResponseWrapper(
    @SerializedName("data")
    val data: ActivateResponse
)
