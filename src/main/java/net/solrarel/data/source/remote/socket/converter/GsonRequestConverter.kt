/*
 * Serialises an outgoing socket value to JSON text using the Gson type adapter that
 * WebSocketConverterFactory looked up for that value's type.
 */
package net.solrarel.data.source.remote.socket.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter

import java.nio.charset.Charset

import net.solrarel.data.source.remote.socket.lib.WebSocketConverter

class GsonRequestConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<in T>
) : WebSocketConverter<T, String> {

    companion object {
        private val UTF_8 = Charset.forName("UTF-8")
    }

    override fun convert(value: T): String {
        return adapter.toJson(value)
    }
}
