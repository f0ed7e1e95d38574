/*
 * Depth chart state: the raw order book, chart entries for the buy and sell curves, the trading
 * pair and the fullscreen flag.
 */
package net.solrarel.app.tradeview.chart.depth

import com.github.mikephil.charting.data.Entry
import net.solrarel.data.model.remote.TradingPair

data class TradeviewDepthChartState(
    val data: DepthChartData,
    val buySet: List<Entry>,
    val sellSet: List<Entry>,
    val tradingPair: TradingPair,
    val isFullscreen: Boolean,
)
