/*
 * Two modes, PICKER and SELECTOR. getEntries returns a list of them built once from values(), in
 * declaration order.
 */
package net.solrarel.app.tradingpairs;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TradingPairsMode {
    PICKER,
    SELECTOR;

    private static final EnumEntries<TradingPairsMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TradingPairsMode> getEntries() {
        return $ENTRIES;
    }
}
