package net.solrarel.app.tradeview

/**
 * Opens the chart page at index: 0 for the candle chart, 1 for the depth chart.
 */
data class OpenChartEvent(val index: Int) : TradeviewEvent()
