package net.solrarel.data.useCase.socket

import app.error.SingleUseCase
import timber.log.Timber
import net.solrarel.data.AppRepository
import net.solrarel.data.source.remote.socket.SocketAction
import net.solrarel.data.source.remote.socket.SocketChannelType
import net.solrarel.data.source.remote.socket.SocketEventFactory

/**
 * Opens order book and live trades channels for the trading pair
 */
class SubscribeChannelsUseCase(
    private val appRepository: AppRepository
) : SingleUseCase<SubscribeChannelsUseCase.SubscribeTradingPairParams, Any>() {

    data class SubscribeTradingPairParams(
        val tradingPair: String
    )

    override fun createSingle(params: SubscribeTradingPairParams) = subscribeChannels(params)

    fun subscribeChannels(params: SubscribeTradingPairParams) =
        SocketEventFactory.createEvent(
            SocketAction.SUBSCRIBE,
            SocketChannelType.ORDER_BOOK,
            params.tradingPair

        ).let { orderBookSubscribe ->
            SocketEventFactory.createEvent(
                SocketAction.SUBSCRIBE,
                SocketChannelType.LIVE_TRADES,
                params.tradingPair

            ).let { liveTradesSubscribe ->
                Timber.e("[app] socket channelEvent open:%s", orderBookSubscribe)
                // Both events are logged when the Single is built, before socketConnection emits or
                // anything is sent, so a log line does not mean the event went out.
                Timber.e("[app] socket channelEvent open:%s", liveTradesSubscribe)

                // The connection value is unused and only gates the sends. The live trades subscribe is
                // sent only after the order book subscribe succeeds; a failure skips it and fails
                // the Single.
                appRepository.socketConnection
                    .flatMap {
                        appRepository.sendSocketEvent(orderBookSubscribe)
                    }
                    .flatMap {
                        appRepository.sendSocketEvent(liveTradesSubscribe)
                    }
            }
        }

}
