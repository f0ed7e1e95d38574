/*
 * Supplies the fully qualified name of TradeviewCandleChartViewModel as a string key.
 */
package net.solrarel.app.tradeview.chart.candle;

public abstract class TradeviewCandleChartViewModelKey {
    public static String viewModelClassName() {
        return "net.solrarel.app.tradeview.chart.candle.TradeviewCandleChartViewModel";
    }
}
