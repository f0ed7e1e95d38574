package net.solrarel.data.source.remote.socket.lib

/** Implementations decouple socket received data from the parser and may transform it. */
interface WebSocketInterceptor {
    /**
     * Accepts null input but must always return a non-null string.
     */
    fun intercept(data: String?): String
}
