/*
 * Event that carries price text which is already formatted for display.
 */
package net.solrarel.app.tradeview.chart.depth

data class ShowPrice(val priceText: String) : DepthChartEvent()
