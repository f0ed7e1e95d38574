/*
 * Turns the repository's socket message stream into order book snapshots. Messages whose channel
 * starts with order_book_ are kept, thinned to one per 60 ms window, and mapped to LiveOrders
 * whose rows pair bid i with ask i. Messages that fail to parse are dropped by the filter or
 * become an empty LiveOrders, so they do not end the stream.
 */
package net.solrarel.data.useCase.socket

import app.error.FlowableUseCase
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.LiveOrders
import net.solrarel.data.model.remote.LiveOrdersWrapper
import net.solrarel.data.model.remote.OrderLive
import net.solrarel.data.source.remote.socket.lib.RxWebsocket
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.math.max

class LiveOrdersFlowUseCase(
    private val appRepository: AppRepository
) : FlowableUseCase<Unit, Any>() {

    override fun createFlowable(params: Unit) = observeOrders(params)

    /**
     * Filtering before sample keeps messages from other channels out of the sampled slot. sample
     * passes only the newest message of each 60 ms window, and onBackpressureLatest keeps just the
     * newest when the subscriber lags. doOnError only logs, so an upstream error still ends the
     * stream.
     */
    fun observeOrders(params: Unit) = appRepository.socketEvents
        .filter { isOrderBookMessage(it) }
        .sample(60, TimeUnit.MILLISECONDS)
        .onBackpressureLatest()
        .doOnError(LogLiveOrdersErrorConsumer)
        .map(ToLiveOrdersMapper)

    private fun isOrderBookMessage(message: RxWebsocket.Message): Boolean = try {
        message.data(LiveOrdersWrapper::class.java).channel.startsWith("order_book_")
    } catch (e: Throwable) {
        false
    }

    object LogLiveOrdersErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Timber.d(throwable, "[app] socket response live order error")
        }
    }

    object ToLiveOrdersMapper : Function<RxWebsocket.Message, LiveOrders> {
        override fun apply(message: RxWebsocket.Message) = try {
            val liveOrdersPush = message.data(LiveOrdersWrapper::class.java)
            val orderBook = liveOrdersPush.data

            val orders = mergeOrderBook(orderBook.asks, orderBook.bids)
            // part of the channel name after the last "_": the pair of order_book_<pair>
            val channel = liveOrdersPush.channel.split("_").last()
            // The channel is blanked when no rows result, so an empty snapshot carries no pair.
            LiveOrders(
                if (orders.isEmpty()) "" else channel,
                orders
            )

        } catch (e: Throwable) {
            // Any exception, including a row with fewer than two values, yields an empty snapshot
            // instead of an error.
            LiveOrders("", listOf())
        }
    }

    companion object {
        /**
         * Row i takes the first two values of bid i and of ask i, and the shorter side leaves
         * nulls. Example: three asks and one bid give three rows, the first with both sides and
         * the last two with null bid fields. A null list counts as empty.
         */
        fun mergeOrderBook(asks: List<List<BigDecimal>>?, bids: List<List<BigDecimal>>?): List<OrderLive> {
            val asksList = asks ?: listOf()
            val bidsList = bids ?: listOf()
            val orders = mutableListOf<OrderLive>()
            val mergedCount = max(asksList.size, bidsList.size)
            for (i in 0 until mergedCount) {
                when {
                    i < asksList.size &&
                            i < bidsList.size -> {
                        orders.add(
                            OrderLive(
                                bidsList[i][0], bidsList[i][1],
                                asksList[i][0], asksList[i][1]
                            )
                        )
                    }

                    i < asksList.size -> {
                        orders.add(
                            OrderLive(null, null, asksList[i][0], asksList[i][1])
                        )
                    }

                    i < bidsList.size -> {
                        orders.add(
                            OrderLive(bidsList[i][0], bidsList[i][1], null, null)
                        )
                    }
                }
            }
            return orders
        }
    }
}
