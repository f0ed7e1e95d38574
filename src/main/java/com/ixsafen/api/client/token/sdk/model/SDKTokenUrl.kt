/*
 * Holds two optional URLs decoded from JSON by kotlinx.serialization and is also
 * Java-serializable; both default to null.
 */
package com.ixsafen.api.client.token.sdk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SDKTokenUrl(
    @SerialName("ixsafen_api_url")
    val baseUrl: String? = null,
    @SerialName("auth_url")
    val authUrl: String? = null
) : java.io.Serializable
