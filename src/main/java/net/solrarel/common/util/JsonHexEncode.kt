/*
 * A Gson adapter that stores a String as the lowercase hexadecimal of its UTF-8 bytes; for
 * example, "Hi" becomes "4869". serialize and deserialize perform the two opposite conversions.
 */
package net.solrarel.common.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * The opt-in is required because toHexString and hexToByteArray are experimental standard library
 * APIs.
 */
@OptIn(ExperimentalStdlibApi::class)
class JsonHexEncode :
    JsonSerializer<String?>,
    JsonDeserializer<String?> {

    override fun serialize(
        element: String?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(
            element?.encodeToByteArray()?.toHexString()
        )
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): String? {
        // The input must be an even-length run of hex digits, or hexToByteArray throws
        // IllegalArgumentException. The resulting bytes are then read as UTF-8.
        return json.asString.hexToByteArray().decodeToString()
    }
}
