/*
 * Names the two channel kinds; SocketEventFactory uses value as the channel-name prefix.
 */
package net.solrarel.data.source.remote.socket

enum class SocketChannelType(val value: String) {
    LIVE_TRADES("live_trades"),
    ORDER_BOOK("order_book")
}
