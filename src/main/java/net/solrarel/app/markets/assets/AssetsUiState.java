package net.solrarel.app.markets.assets;

import app.enums.a_2;
import app.enums.b_2;

/**
 * Declaration order INIT, CONTENT, EMPTY is the order that values() gives.
 */
public enum AssetsUiState {
    INIT,
    CONTENT,
    EMPTY;

    /**
     * Built once at class load from values().
     */
    private static final a_2 ENTRIES = b_2.a(values());

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
