/*
 * Fixed tab list with two entries, MARKETS then ASSETS, built once; getItems returns that same
 * list object on every call.
 */
package net.solrarel.app.markets;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.navigation.ListTab;

public abstract class MarketTabs {
    private static final List<ListTab> ITEMS = CollectionsKt.listOf(new ListTab[]{ListTab.MARKETS, ListTab.ASSETS});

    public static final List<ListTab> getItems() {
        return ITEMS;
    }
}
