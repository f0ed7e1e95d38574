/*
 * Builds token-revocation fields that pair the given token with the client ID and secret read from
 * RestApiParams when the object is created.
 */
package net.solrarel.data.source.remote.api.params

import net.solrarel.data.source.remote.api.RestApiParams

class RevokeTokenParams(val token: String) {

    val params: Map<String, String> = mapOf(
        "token" to token,
        "client_id" to RestApiParams.clientId,
        "client_secret" to RestApiParams.clientSecret
    )
}
