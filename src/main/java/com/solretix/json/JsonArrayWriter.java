/*
 * Serializes an Object array as a JSON array, writing a comma before each element except the first
 * and passing every element to the shared value writer with the same style.
 */
package com.solretix.json;

import java.io.IOException;

public final class JsonArrayWriter implements JsonSerializer {
    @Override
    public final void writeJSONString(Object obj, Appendable appendable, JsonStyle jsonStyle) throws IOException {
        JsonStyle.writeArrayStart(appendable);
        boolean needSeparator = false;
        // The cast throws ClassCastException if obj is not an Object array.
        for (Object element : (Object[]) obj) {
            if (needSeparator) {
                JsonStyle.writeComma(appendable);
            } else {
                needSeparator = true;
            }
            JsonValueWriter.write(element, appendable, jsonStyle);
        }
        JsonStyle.writeArrayEnd(appendable);
    }
}
