package net.solrarel.data.model.remote.request

import com.google.gson.annotations.SerializedName

/**
 * Request body identifying a device by a non-null id, sent as JSON "deviceId".
 */
data class ReportRootedDeviceBody(
    @SerializedName("deviceId")
    val deviceId: String
)
