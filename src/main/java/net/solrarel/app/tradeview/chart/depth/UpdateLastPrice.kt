/*
 * Event that carries the latest price to the chart, already formatted as a string.
 */
package net.solrarel.app.tradeview.chart.depth

data class UpdateLastPrice(val price: String) : DepthChartEvent()
