/*
 * Builds four socket events from the two pairs and sends them in a fixed order once the
 * repository's connection Single emits: unsubscribe the order book of the previous pair, subscribe
 * the order book of the new one, then the same two steps for live trades. Each flatMap starts the
 * next send only after the previous one succeeds, so a failed send skips all later ones and fails
 * the returned Single, whose success value is what the last send emits.
 */
package net.solrarel.data.useCase.socket

import app.error.SingleUseCase
import timber.log.Timber
import net.solrarel.data.AppRepository
import net.solrarel.data.source.remote.socket.SocketAction
import net.solrarel.data.source.remote.socket.SocketChannelType
import net.solrarel.data.source.remote.socket.SocketEventFactory

/**
 * Closes connection to previous trading pair and open new channels to streams with new trading pair
 */
class ChangeTradingPairUseCase(
    private val appRepository: AppRepository
) : SingleUseCase<ChangeTradingPairUseCase.ChangeTradingPairParams, Any>() {

    /**
     * Both strings go to SocketEventFactory unchanged; if they are equal, each channel is
     * unsubscribed and then subscribed again for the same pair.
     */
    data class ChangeTradingPairParams(
        val tradingPair: String,
        val previousTradingPair: String
    )

    override fun createSingle(params: ChangeTradingPairParams) = switchTradingPair(params)

    /**
     * The nested lets only build the four events, and they are built when this method is called,
     * before anything subscribes to the returned Single.
     */
    fun switchTradingPair(params: ChangeTradingPairParams) =
        SocketEventFactory.createEvent(
            SocketAction.UNSUBSCRIBE,
            SocketChannelType.ORDER_BOOK,
            params.previousTradingPair
        ).let { orderBookUnsubscribe ->
            SocketEventFactory.createEvent(
                SocketAction.SUBSCRIBE,
                SocketChannelType.ORDER_BOOK,
                params.tradingPair
            ).let { orderBookSubscribe ->
                SocketEventFactory.createEvent(
                    SocketAction.UNSUBSCRIBE,
                    SocketChannelType.LIVE_TRADES,
                    params.previousTradingPair
                ).let { liveTradesUnsubscribe ->
                    SocketEventFactory.createEvent(
                        SocketAction.SUBSCRIBE,
                        SocketChannelType.LIVE_TRADES,
                        params.tradingPair
                    ).let { liveTradesSubscribe ->

                        appRepository.socketConnection
                            .flatMap {
                                // close current order book subscription
                                Timber.e("[app] socket doConnect close channel unsubscribe:%s", orderBookUnsubscribe)
                                // The connection value is unused. It only gates the chain, so
                                // nothing is sent until socketConnection emits, and nothing is sent if
                                // it fails.
                                appRepository.sendSocketEvent(orderBookUnsubscribe)
                            }
                            .flatMap {
                                // open a new channel
                                Timber.e("[app] socket doConnect open channel subscribe:%s", orderBookSubscribe)
                                // Runs only after the unsubscribe was sent, so a failure here
                                // leaves the previous pair's order book unsubscribed and the new
                                // pair's order book not subscribed.
                                appRepository.sendSocketEvent(orderBookSubscribe)
                            }
                            .flatMap {
                                // close current live trades subscription
                                Timber.e("[app] socket doConnect close channel unsubscribe:%s", liveTradesUnsubscribe)
                                appRepository.sendSocketEvent(liveTradesUnsubscribe)
                            }
                            .flatMap {
                                // open a new channel
                                Timber.e("[app] socket doConnect open channel subscribe:%s", liveTradesSubscribe)
                                // Its result becomes the Single's success value; by this point the
                                // live trades unsubscribe for the previous pair has already been
                                // sent.
                                appRepository.sendSocketEvent(liveTradesSubscribe)
                            }
                    }
                }
            }
        }

}
