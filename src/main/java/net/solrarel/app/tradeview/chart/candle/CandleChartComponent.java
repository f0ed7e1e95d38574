/*
 * Declares the injection call HiltCandleChartFragment makes with TradeviewCandleChartFragment.
 */
package net.solrarel.app.tradeview.chart.candle;

public interface CandleChartComponent {

    void inject(TradeviewCandleChartFragment target);

}
