package net.solrarel.app.widgets;

import app.enums.b_2;

public enum MessageType {
    SUCCESS,
    ERROR,
    INFO,
    WARNING,
    GENERIC;

    /**
     * Computed once from values() when the class loads and shared by every getEntries call.
     */
    private static final la.a_2 ENTRIES = b_2.a(values());

    public static la.a_2 getEntries() {
        return ENTRIES;
    }
}
