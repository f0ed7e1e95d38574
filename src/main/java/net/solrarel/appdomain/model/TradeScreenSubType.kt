/*
 * Order kinds on the trade screen, each with a fixed integer id from 0 to 3.
 */
package net.solrarel.appdomain.model

enum class TradeScreenSubType(val id: Int) {
    INSTANT(0), MARKET(1), LIMIT(2), STOP(3)
}
