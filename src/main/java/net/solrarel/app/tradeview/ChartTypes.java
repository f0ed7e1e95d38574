/*
 * Holds the fixed, ordered chart type list, CANDLE then DEPTH, built once and returned as the same
 * list on each getItems call.
 */
package net.solrarel.app.tradeview;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.navigation.ChartType2;

public abstract class ChartTypes {
    private static final List<ChartType2> ITEMS = CollectionsKt.listOf(new ChartType2[]{ChartType2.CANDLE, ChartType2.DEPTH});

    public static final List<ChartType2> getItems() {
        return ITEMS;
    }

}
