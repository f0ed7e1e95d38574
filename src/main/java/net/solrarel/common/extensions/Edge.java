/*
 * Two edges, START and END, whose entries are built once from values() and returned as the same
 * list by getEntries.
 */
package net.solrarel.common.extensions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Edge {
    START, END;

    private static final EnumEntries<Edge> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Edge> getEntries() {
        return $ENTRIES;
    }
}
