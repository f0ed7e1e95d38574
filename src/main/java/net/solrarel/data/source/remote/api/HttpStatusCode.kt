package net.solrarel.data.source.remote.api

/**
 * Named HTTP status codes; BAD_REQUEST and SERVER_ERROR bound the range checked by isClientError.
 */
object HttpStatusCode {
    const val SUCCESS = 200
    const val BAD_REQUEST = 400
    const val UNAUTHORIZED = 401
    const val FORBIDDEN = 403
    const val NOT_FOUND = 404
    const val CONFLICT = 409
    const val SERVER_ERROR = 500
    const val SERVER_MAINTENANCE = 503
}
