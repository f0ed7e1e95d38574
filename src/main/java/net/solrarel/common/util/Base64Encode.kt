/*
 * A Gson adapter that stores a String property as Base64 text in JSON. serialize encodes the value
 * on the way out, and deserialize decodes the JSON string back to the original text.
 */
package net.solrarel.common.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import net.solrarel.data.decodeBase64String
import net.solrarel.data.encodeBase64String

class Base64Encode :
    JsonDeserializer<String?>,
    JsonSerializer<String?> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): String? {
        // json.asString throws if the element is not a primitive, for example an object or an
        // array.
        return json.asString.decodeBase64String()
    }

    override fun serialize(
        element: String?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // A non-null value is encoded before being wrapped as a JSON string.
        return JsonPrimitive(
            element?.encodeBase64String()
        )
    }
}
