/*
 * Models a document issuer as a serializable record whose serialized "display" key fills
 * displayName.
 */
package com.ixsafen.api.client.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class DocumentIssuer(
    @SerialName("display") val displayName: String,
    val alpha2: String,
)
