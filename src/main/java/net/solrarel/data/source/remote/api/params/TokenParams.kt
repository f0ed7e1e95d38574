/*
 * Builds authorization-code grant fields from a code and its PKCE verifier, with a fixed redirect
 * URI.
 */
package net.solrarel.data.source.remote.api.params

class TokenParams(code: String, codeVerifier: String) {

    val params: Map<String, String> = mapOf(
        "code" to code,
        "grant_type" to "authorization_code",
        "redirect_uri" to "app.example://mobile",
        "code_verifier" to codeVerifier
    )
}
