package net.solrarel.data.source.remote.api

/**
 * Decides whether a request path belongs to one of the groups in [RestApiUrls].
 */
interface UrlMatcher {
    fun matches(value: String): Boolean
}
