/*
 * Holds parser settings and a mode number; the constructor ignores its marker argument.
 */
package com.solretix.json;

public final class JsonConfig {
    private static int defaultMode = System.getProperty("JSON_SMART_SIMPLE") != null ? 1984 : -1;
    public ParserSettings settings;
    public int mode = 640;

    public JsonConfig(byte marker) {
    }
}
