/*
 * SMALL and BIG chart sizes. getEntries returns an EnumEntries list built once from values().
 */
package net.solrarel.app.tradeview.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChartSize {
    SMALL,
    BIG;

    public static EnumEntries<ChartSize> getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(ChartSize.values());
}
