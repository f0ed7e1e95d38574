package net.solrarel.data.model.remote.device

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Property overrideCompromised goes over the wire under the key "override".
 */
data class DeviceSafetyBody(
    @JsonKey("override") val overrideCompromised: Boolean?,
    @JsonKey("jwt") val jwt: String
)
