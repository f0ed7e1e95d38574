/*
 * Three asset screen states (INIT, CONTENT, EMPTY), with a Kotlin EnumEntries list built once from
 * values() in declaration order.
 */
package net.solrarel.app.markets.assets;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AssetsUiState {
    INIT,
    CONTENT,
    EMPTY;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
