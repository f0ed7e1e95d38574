package net.solrarel.mobile.data.source.remote

import app.resources.ResourcesPlugin
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Manages the lifecycle of an HTTP client, providing a configured Ktor `HttpClient`
 * and offering mechanisms for dynamically adjusting settings such as the base URL.
 *
 * This class encapsulates the setup of the HttpClient, including its engine, serialization,
 * and plugins. The `applyBaseUrl` utility is used to add the CSRF headers to every request.
 *
 * Key Responsibilities:
 * - Initializes an `HttpClient` instance using `OkHttp` with required plugins.
 * - Provides a method to update the `HttpClient` base URL programmatically, allowing for
 *   reconfiguration during runtime.
 */
internal class HttpClientHolder {
    private val engine = OkHttp.create()

    var client = createClient(baseUrl = ApiEndpoints.baseUrl)
        private set

    /**
     * Creates and configures a Ktor [HttpClient] instance.
     * Handles logging, serialization and default request settings.
     * @param baseUrl The base URL for the Ktor client.
     * @return An HttpClient instance with the specified base URL and configurations.
     */
    private fun createClient(baseUrl: String): HttpClient {
        // All clients share one engine, so the copies made in setBaseUrl reuse it rather than
        // opening new engines.
        return HttpClient(engine) {
            followRedirects = true

            // engine keeps its default configuration
            engine {
            }

            /**
             * Ktor Client Logging:
             * Used to inspect outgoing request and ingoing responses.
             * Level and filter adjustable.
             */
            install(Logging) {
                logger = Logger.DEFAULT
                level = LogLevel.INFO  // ALL, HEADERS, BODY, INFO, NONE
                filter { request -> request.url.encodedPath.contains("") }
                // Only Authorization is masked. At LogLevel.ALL the CSRF cookie and token are
                // logged in full.
                sanitizeHeader { header -> header == HttpHeaders.Authorization }
            }

            install(ResourcesPlugin)

            install(DefaultRequest) {
                url(baseUrl)
            }

            /** Jason Negotiation
             * Instal the ContentNegotiation plugin to manage serialization/deserialization and binding of
             * data Jason-Format.
             */
            install(ContentNegotiation) {
                json(Json {
                    // ignoreUnknownKeys keeps decoding working when responses gain fields.
                    // explicitNulls = false leaves null properties out of encoded bodies.
                    ignoreUnknownKeys = true
                    isLenient = true
                    encodeDefaults = true
                    explicitNulls = false // removes nulls
                })
            }

            /**
             * Req/Resp:
             * Configure global default behaviour for all http requests in this client using an extension function.
             * Ensures that every request will contain CSRF headers, without needing to explicitly add them in each
             * request.
             */
            defaultRequest {
                // creates Referer and CSRF with Cookie based on base url
                applyBaseUrl(baseUrl)
                // Ensure that each request content type is set to media type specified,
                // if not overridden in the header.
                contentType(ContentType.Application.Json)
            }
        }
    }

    /**
     * Update the HttpClient with a data-centric baseUrl.
     * This enables any part of the App to change the baseUrl.
     */
    fun setBaseUrl(baseUrl: String) {
        // Ktor chains this DefaultRequest block after the earlier one. The original block still
        // runs and keeps the JSON content type, then this one overrides the URL and replaces the
        // CSRF and Referer headers.
        this.client = client.config {
            install(DefaultRequest) {
                url(baseUrl)
                applyBaseUrl(baseUrl)
            }
        }
    }
}
