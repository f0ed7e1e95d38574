/*
 * Holds one loaded chart: the promise to answer, its interval, the history bars and the last
 * candle.
 */
package net.solrarel.app.tradeview.chart.candle

import net.solrarel.data.model.local.enums.ChartIntervalType
import net.solrarel.data.model.remote.PriceHistory

data class TradeviewCandleChartState(
    val promiseId: String,
    val type: ChartIntervalType,
    val priceHistory: List<PriceHistory>,
    val lastCandle: PriceHistory
)
