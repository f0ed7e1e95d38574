/*
 * Gson envelope for AppOpen whose "data" field is nullable.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

data class AppOpenWrapper(
    @SerializedName("data")
    val data: AppOpen?
)
