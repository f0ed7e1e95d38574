package net.solrarel.data.source.remote.api

/**
 * Coarse categories for an API response, with OTHER covering every remaining case.
 */
enum class ResponseType {
    SUCCESS, BAD_REQUEST, FORBIDDEN, OTHER
}
