/*
 * Pairs each trade side with a fixed index: BUY 0, SELL 1.
 */
package net.solrarel.app.trade.type.enums

enum class TradeFragmentType(val idx: Int) {
    BUY(0),
    SELL(1);
}
