/*
 * Callbacks a candle chart reports through: symbol and interval changes, load completion, and
 * candle updates, with every value passed as a string.
 */
package net.solrarel.app.tradeview.chart.candle;

public interface CandleChartCallbacks {

    void onSymbolChanged(String symbol);

    void onChartLoaded();

    void onCandleUpdated(String symbol, String interval, String time, String closePrice, String cumulativeVolume);

    void onIntervalChanged(String interval);
}
