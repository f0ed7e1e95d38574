/*
 * Two kinds of chart data, each paired with a lowercase string that getValue returns. getEntries
 * returns a Kotlin EnumEntries list that is built once from values() and keeps declaration order.
 */
package net.solrarel.app.tradeview.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChartDataType {
    ORDER_BOOK("order_book"),
    LAST_TRADES("last_trades");

    private final String value;

    private ChartDataType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static EnumEntries<ChartDataType> getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(ChartDataType.values());
}
