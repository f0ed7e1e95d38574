package net.solrarel.app.trade.type.subtype.limitstop;

import app.enums.a_2;
import app.enums.b_2;

public enum LoadState {
    INIT,
    CONTENT,
    EMPTY;

    /**
     * Built once from values(), so getEntries returns the same object each call.
     */
    private static final a_2 $ENTRIES = b_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
