package net.solrarel.data.source.remote.socket.lib

import java.lang.reflect.Type

/**
 * Converts websocket payloads: outgoing objects to text, incoming text to objects.
 */
interface WebSocketConverter<F, T> {

    fun convert(value: F): T

    abstract class Factory {
        open fun responseBodyConverter(type: Type): WebSocketConverter<String, *>? = null

        open fun requestBodyConverter(type: Type): WebSocketConverter<*, String>? = null
    }
}
