/*
 * Gson factory that gives a class with fields marked by JsonRuntimeMarker an adapter that writes
 * those fields as JSON null, while other null fields follow the writer's own setting. Writing
 * turns the value into a tree with the delegate adapter, prunes and adds nulls, then writes that
 * tree; reading is left to the delegate.
 */
package net.solrarel.data.gson

import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Field

/**
 * Writes fields marked with [JsonRuntimeMarker] as JSON null when they are null; other null fields
 * are left out as usual.
 */
class NullableAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Only fields declared on the raw class itself are checked, so marked fields inherited
        // from a superclass do not bring this adapter into play.
        val fields = type.rawType.declaredFields.filter { it.isAnnotationPresent(JsonRuntimeMarker::class.java) }
        if (fields.isEmpty()) return null
        // The delegate is the adapter Gson would use without this factory, so the call does not
        // loop back here.
        val delegate = gson.getDelegateAdapter(this, type)
        val elementAdapter = gson.getAdapter(com.google.gson.JsonElement::class.java)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                val tree = delegate.toJsonTree(value)
                val serializeNulls = out.serializeNulls
                if (value != null && tree.isJsonObject) {
                    // The tree holds every null field; keep only the marked ones unless nulls are
                    // written anyway.
                    if (!serializeNulls) tree.asJsonObject.entrySet().removeIf { it.value.isJsonNull }
                    fields.forEach { field ->
                        field.isAccessible = true
                        if (field.get(value) == null) tree.asJsonObject.add(jsonName(gson, field), JsonNull.INSTANCE)
                    }
                }
                // Forced on so the added JsonNull entries reach the output, then set back to the
                // caller's setting.
                out.serializeNulls = true
                elementAdapter.write(out, tree)
                out.serializeNulls = serializeNulls
            }

            override fun read(reader: JsonReader): T? = delegate.read(reader)
        }
    }

    /**
     * Uses the SerializedName value when present, otherwise the Gson naming strategy, so the added
     * key matches the key the delegate writes.
     */
    private fun jsonName(gson: Gson, field: Field): String =
        field.getAnnotation(SerializedName::class.java)?.value ?: gson.fieldNamingStrategy().translateName(field)
}
