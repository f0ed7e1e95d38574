/*
 * Keeps ORDER_BOOK then LAST_TRADES in one list built at class load. getItems returns that same
 * instance on every call.
 */
package net.solrarel.app.tradeview.data;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.navigation.TradesTab;

public abstract class TradeDataTypes {
    private static final List<TradesTab> ITEMS = CollectionsKt.listOf(new TradesTab[]{
            TradesTab.ORDER_BOOK,
            TradesTab.LAST_TRADES
    });

    public final static List<TradesTab> getItems() {
        return ITEMS;
    }
}
