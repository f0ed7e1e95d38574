/*
 * Supplies RxWebsocket with Gson converters in both directions: for each requested type it gets a
 * Gson adapter and wraps it as a request or response converter.
 */
package net.solrarel.data.source.remote.socket.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import net.solrarel.data.source.remote.socket.lib.WebSocketConverter

/**
 * The constructor is private, so instances come only from create, which falls back to a shared
 * default Gson.
 */
class WebSocketConverterFactory private constructor(
    private val gson: Gson = DEFAULT_GSON
) : WebSocketConverter.Factory() {

    override fun requestBodyConverter(type: Type): WebSocketConverter<*, String> =
        GsonRequestConverter(gson, gson.getAdapter(TypeToken.get(type)))

    override fun responseBodyConverter(type: Type): WebSocketConverter<String, *> =
        GsonResponseConverter(gson, gson.getAdapter(TypeToken.get(type)))

    companion object {
        private val DEFAULT_GSON = Gson()

        // @JvmOverloads also gives Java callers a create that takes no arguments.
        @JvmOverloads
        fun create(gson: Gson = DEFAULT_GSON) = WebSocketConverterFactory(gson)
    }
}
