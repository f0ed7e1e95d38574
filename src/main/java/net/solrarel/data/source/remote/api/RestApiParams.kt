package net.solrarel.data.source.remote.api

import android.util.Base64

/**
 * Base URL and request headers shared by the REST calls. The base URL has no fixed address: it is
 * set from the selected environment (see [setEnvironmentUrl]) before the API service is built.
 */
object RestApiParams {

    @get:JvmName("baseUrlValue")
    @set:JvmName("baseUrlValue")
    var baseUrl: String = ""

    const val clientId: String = "YOUR_CLIENT_ID"

    @get:JvmName("clientSecretValue")
    val clientSecret: String = "YOUR_CLIENT_SECRET"

    /**
     * The environment setting gives a bare host (optionally with a port), or a full URL.
     */
    fun setEnvironmentUrl(url: String) {
        baseUrl = if (url.startsWith("http://") || url.startsWith("https://")) url else "https://$url"
    }

    fun getBaseUrl(): String = baseUrl

    fun getClientSecret(): String = clientSecret

    val accountLoginUrl: String
        get() = "$baseUrl/account/login/"

    val authHeaderBasic: Pair<String, String>
        get() = "Authorization" to "Basic " +
            Base64.encodeToString("$clientId:$clientSecret".toByteArray(), Base64.NO_WRAP)

    fun createPostHeaders(): Map<String, String> = mapOf("Content-Type" to "application/json")

    fun createDeleteHeaders(): Map<String, String> = mapOf("Content-Type" to "application/json")

    /**
     * The bodies are sent as plain JSON; needEncryption marks the calls whose bodies carry
     * credentials.
     */
    fun createOnboardingHeaders(needEncryption: Boolean): Map<String, String> =
        mapOf("Content-Type" to "application/json")

    fun acceptEncodingHeader(): Pair<String, String> = "Accept" to "application/json"

    fun encodingHeader(): Pair<String, String> = "Accept-Charset" to "UTF-8"
}
