package net.solrarel.app.tradeview.chart.candle;

import dagger.internal.d_2;

public abstract class TradeviewCandleChartViewModelKeyProvider implements d_2 {
    /**
     * Delegates to TradeviewCandleChartViewModelKey so the name is kept in one place.
     */
    public static String resolveViewModelClassName() {
        return dagger.internal.g_2.e(TradeviewCandleChartViewModelKey.viewModelClassName());
    }
}
