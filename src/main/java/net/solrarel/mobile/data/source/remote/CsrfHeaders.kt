package net.solrarel.mobile.data.source.remote

import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMessageBuilder

/**
 * Handles the generation and application of Cross-Site Request Forgery (CSRF) headers to an HTTP request.
 * This class facilitates the automatic setup of required headers, including CSRF tokens, cookies,
 * and the referring URL.
 *
 * @constructor Initializes the CsrfHeaders instance with a given `HeadersBuilder`.
 * @param headers The HTTP headers builder used to manage request headers.
 */
internal class CsrfHeaders(override val headers: HeadersBuilder): HttpMessageBuilder {

    private val headerKeyXcsrf = "X-CSRFToken"
    private val headerKeyReferrer = "Referer"
    private val headerKeyCookie = "Cookie"
    private val headerKeyCsrfCookie = "csrftoken="

    private fun setCookie(value: String) {
        headers.apply {
            // remove drops every existing Cookie value, including unrelated cookies, before the
            // csrftoken cookie is added.
            remove(headerKeyCookie)
            append(headerKeyCookie, "$headerKeyCsrfCookie$value")
        }
    }

    private fun setReferer(value: String) {
        headers.apply {
            remove(headerKeyReferrer)
            append(headerKeyReferrer, value)
        }
    }

    private fun setCsrfToken(value: String) {
        headers.apply {
            remove(headerKeyXcsrf)
            append(headerKeyXcsrf, value)
        }
    }

    private fun generateToken(): String {
        return randomString(32)
    }

    private fun randomString(length: Int): String {
        // There are 62 symbols in total, so a 32-character token has 62^32 possible values.
        val chars = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        return (1..length)
            .map { chars.random() }
            .joinToString("")
    }

    /**
     * One token feeds both the X-CSRFToken header and the csrftoken cookie, so a server comparing
     * the two sees equal values. Every call makes a new token.
     */
    fun applyHeaders(baseUrl: String) {
        val token = generateToken()
        setCsrfToken(token)
        setCookie(token)
        setReferer(baseUrl)
    }
}
