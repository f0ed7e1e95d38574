/*
 * Trade screen sides, buy or sell, with private ids 0, 1.
 */
package net.solrarel.app.navigation

enum class TradeScreenType(private val id: Int) {
    BUY(0),
    SELL(1)
}
