/*
 * Gson-mapped pair of a nullable override flag and a jwt string.
 */
package net.solrarel.data.model.remote.device

import com.google.gson.annotations.SerializedName

data class DeviceSafetyBody(
    @SerializedName("override") val overrideCompromised: Boolean?,
    @SerializedName("jwt") val jwt: String
)
