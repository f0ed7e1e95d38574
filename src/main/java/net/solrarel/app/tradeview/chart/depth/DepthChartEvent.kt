/*
 * Sealed root of one-off depth chart events, such as ShowPrice and UpdateLastPrice.
 */
package net.solrarel.app.tradeview.chart.depth

sealed class DepthChartEvent
