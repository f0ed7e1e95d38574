package net.solrarel.app.tradeview;

import java.util.List;

import kotlin.collections.CollectionsKt;

import net.solrarel.data.model.local.enums.ChartType;

public abstract class ChartTypes {
    /**
     * Order is CANDLE then DEPTH; built once and shared by every caller.
     */
    private static final List<ChartType> ITEMS = CollectionsKt.listOf(new ChartType[]{ChartType.CANDLE, ChartType.DEPTH});

    public static final List getItems() {
        return ITEMS;
    }

}
