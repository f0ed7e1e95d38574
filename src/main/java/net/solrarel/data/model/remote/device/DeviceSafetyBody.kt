package net.solrarel.data.model.remote.device

import serialization.JsonKey

/**
 * Property overrideCompromised goes over the wire under the key "override".
 */
data class DeviceSafetyBody(
    @JsonKey("override") val overrideCompromised: Boolean?,
    @JsonKey("jwt") val jwt: String
)
