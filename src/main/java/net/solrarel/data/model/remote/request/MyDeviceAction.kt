/*
 * Device actions that Gson reads and writes as the lowercase names given by @SerializedName,
 * matching each constant's value.
 */
package net.solrarel.data.model.remote.request

import com.google.gson.annotations.SerializedName

enum class MyDeviceAction(val value: String) {
    @SerializedName("allow")
    ALLOW("allow"),

    @SerializedName("report")
    REPORT("report"),

    @SerializedName("unknown")
    UNKNOWN("unknown"),
}
