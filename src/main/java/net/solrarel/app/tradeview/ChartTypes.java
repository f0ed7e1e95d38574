package net.solrarel.app.tradeview;

import java.util.List;

import kotlin.collections.r_2;

import app.navigation.ChartType;

public abstract class ChartTypes {
    /**
     * Order is CANDLE then DEPTH; built once and shared by every caller.
     */
    private static final List<ChartType> ITEMS = r_2.o(new ChartType[]{ChartType.CANDLE, ChartType.DEPTH});

    public static final List getItems() {
        return ITEMS;
    }

}
