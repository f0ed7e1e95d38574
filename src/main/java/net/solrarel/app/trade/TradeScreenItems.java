/*
 * Holds the trade screen types in a list built once, with BUY before SELL; getItems returns that
 * same list object on every call.
 */
package net.solrarel.app.trade;

import java.util.List;

import kotlin.collections.CollectionsKt;

import net.solrarel.appdomain.model.TradeScreenType;

public abstract class TradeScreenItems {
    private static final List<TradeScreenType> ITEMS =
            CollectionsKt.listOf(TradeScreenType.BUY, TradeScreenType.SELL);

    public static final List<TradeScreenType> getItems() {
        return ITEMS;
    }
}
