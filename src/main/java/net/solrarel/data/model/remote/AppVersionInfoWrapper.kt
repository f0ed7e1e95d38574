/*
 * Gson envelope whose "data" key carries the AppVersionInfo payload.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

data class AppVersionInfoWrapper(
    @SerializedName("data")
    val data: AppVersionInfo
)
