/*
 * Builds a subscribe or unsubscribe message for one channel, naming the channel by joining the
 * channel type and the trading pair.
 */
package net.solrarel.data.source.remote.socket

import net.solrarel.data.source.remote.socket.model.SocketChannel
import net.solrarel.data.source.remote.socket.model.SocketEvent

object SocketEventFactory {

    fun createEvent(action: SocketAction, channelType: SocketChannelType, tradingPair: String): SocketEvent {
        return SocketEvent(
            action.value,
            SocketChannel(
                "${channelType.value}_${tradingPair}"
            )
        )
    }
}
