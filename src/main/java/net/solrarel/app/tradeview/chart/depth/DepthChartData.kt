/*
 * One order-book snapshot: ask and bid levels, plus their totals kept as strings.
 */
package net.solrarel.app.tradeview.chart.depth

data class DepthChartData(
    val asks: List<PriceAndAmount>,
    val bids: List<PriceAndAmount>,
    val bidsSum: String,
    val asksSum: String
)
