/*
 * Builds the form fields for a refresh-token grant from the given refresh token.
 */
package net.solrarel.data.source.remote.api.params

class RefreshTokenParams(val refreshToken: String) {

    val params: Map<String, String> = mapOf(
        "grant_type" to "refresh_token",
        "refresh_token" to refreshToken
    )
}
