/*
 * Tradeview chart kinds, candle or depth, with private ids 0, 1.
 */
package net.solrarel.app.navigation

enum class TradeviewChartScreenType(private val id: Int) {
    CANDLE(0),
    DEPTH(1)
}
