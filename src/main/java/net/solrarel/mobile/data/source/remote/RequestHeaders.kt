package net.solrarel.mobile.data.source.remote

import io.ktor.http.HttpMessageBuilder

/**
 * Extension function for `HttpMessageBuilder` that applies CSRF-related headers to the HTTP request.
 * This method is intended to ensure that the necessary headers, such as cookies, tokens, and the referer,
 * are properly configured for secure requests.
 *
 * @param baseUrl The base URL used for configuring headers, particularly the referer.
 */
internal fun HttpMessageBuilder.applyBaseUrl(baseUrl: String) {
    // The wrapper writes straight into this request's own headers, so nothing needs copying back.
    CsrfHeaders(headers).applyHeaders(baseUrl)
}
