/*
 * Parses incoming socket text into a value using the Gson adapter looked up for the target type.
 */
package net.solrarel.data.source.remote.socket.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter

import java.io.StringReader

import net.solrarel.data.source.remote.socket.lib.WebSocketConverter

class GsonResponseConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : WebSocketConverter<String, T> {

    override fun convert(value: String): T {
        // newJsonReader applies this Gson instance's reader settings. The finally block closes the
        // reader even when parsing throws.
        val jsonReader = gson.newJsonReader(StringReader(value))

        try {
            return adapter.read(jsonReader)
        } finally {
            jsonReader.close()
        }
    }
}
