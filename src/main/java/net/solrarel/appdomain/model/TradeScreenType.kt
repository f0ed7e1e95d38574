/*
 * Buy or sell side of the trade screen, with ids 0 and 1.
 */
package net.solrarel.appdomain.model

enum class TradeScreenType(val id: Int) {
    BUY(0), SELL(1)
}
