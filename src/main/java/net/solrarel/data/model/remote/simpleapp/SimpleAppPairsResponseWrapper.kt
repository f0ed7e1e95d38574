/*
 * Wraps the list of trading pairs under the response's data key.
 */
package net.solrarel.data.model.remote.simpleapp

import com.google.gson.annotations.SerializedName

data class SimpleAppPairsResponseWrapper(
    @SerializedName("data")
    val data: List<SimpleAppPairsResponse>,
)
