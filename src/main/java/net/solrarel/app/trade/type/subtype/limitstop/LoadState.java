/*
 * INIT, CONTENT and EMPTY in declaration order; $ENTRIES builds a Kotlin EnumEntries list from
 * values() once and getEntries returns that cached list.
 */
package net.solrarel.app.trade.type.subtype.limitstop;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadState {
    INIT,
    CONTENT,
    EMPTY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
