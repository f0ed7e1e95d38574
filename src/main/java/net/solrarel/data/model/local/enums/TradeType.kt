/*
 * Names the direction of a trade: buying or selling.
 */
package net.solrarel.data.model.local.enums

enum class TradeType {
    BUY,
    SELL
}
