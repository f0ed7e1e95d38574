/*
 * JSON object backed by a raw HashMap. Every serialization path goes through the shared map
 * writer, and toJSONString, toString and writeTo use the default style.
 */
package com.solretix.json;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class JsonObject extends HashMap implements JsonAware, JsonStreamAware {
    public JsonObject() {
    }

    public JsonObject(Map map) {
        super(map);
    }

    /**
     * A null map yields the text null. An IOException from the writer is swallowed, so the caller
     * gets whatever text was built before it.
     */
    public static String toJsonString(Map map, JsonStyle jsonStyle) {
        StringBuilder sb = new StringBuilder();
        try {
            if (map == null) {
                sb.append("null");
            } else {
                JsonWriters.mapWriter.writeJSONString(map, sb, jsonStyle);
            }
        } catch (IOException ignored) {
        }
        return sb.toString();
    }

    public static String escape(String str) {
        return JsonValueWriter.escape(str);
    }

    /**
     * Writes one key:value pair. A null key becomes the bare token null, and a key stays unquoted
     * only when the style reports it needs no quotes; otherwise it is quoted and escaped under the
     * same style.
     */
    public static void writeEntry(String str, Object obj, Appendable appendable, JsonStyle jsonStyle) throws IOException {
        if (str == null) {
            appendable.append("null");
        } else if (!jsonStyle.needsQuoteValue(str)) {
            appendable.append(str);
        } else {
            appendable.append('\"');
            JsonValueWriter.escapeTo(str, appendable, jsonStyle);
            appendable.append('\"');
        }
        appendable.append(':');
        // String values go through the style's own string writer, and everything else goes through
        // the general value writer.
        if (obj instanceof String) {
            jsonStyle.writeString(appendable, (String) obj);
            return;
        }
        JsonValueWriter.write(obj, appendable, jsonStyle);
    }

    @Override
    public final void writeJSONString(Appendable appendable, JsonStyle jsonStyle) throws IOException {
        JsonWriters.mapWriter.writeJSONString(this, appendable, jsonStyle);
    }

    @Override
    public final String toJSONString() {
        return toJsonString(this, JsonValueWriter.defaultStyle);
    }

    @Override
    public final String toJSONStringWith(JsonStyle jsonStyle) {
        return toJsonString(this, jsonStyle);
    }

    @Override
    public final void writeTo(Appendable appendable) throws IOException {
        JsonWriters.mapWriter.writeJSONString(this, appendable, JsonValueWriter.defaultStyle);
    }

    @Override
    public String toString() {
        return toJsonString(this, JsonValueWriter.defaultStyle);
    }
}
