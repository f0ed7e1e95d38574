/*
 * Five message kinds; getEntries returns one shared EnumEntries list, built once from values() in
 * declaration order.
 */
package net.solrarel.app.widgets;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum MessageType {
    SUCCESS,
    ERROR,
    INFO,
    WARNING,
    GENERIC;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
