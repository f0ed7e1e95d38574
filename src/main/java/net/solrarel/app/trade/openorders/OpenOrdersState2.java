/*
 * Three-value state with INIT, EMPTY and HAS_DATA. getEntries returns a list of values() that is
 * built once at class load.
 */
package net.solrarel.app.trade.openorders;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OpenOrdersState2 {
    INIT,
    EMPTY,
    HAS_DATA;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
