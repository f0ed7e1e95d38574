package net.solrarel.data.useCase.socket

import app.error.FlowableUseCase
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import timber.log.Timber
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.LiveTradeWrapper
import net.solrarel.data.model.remote.Trade
import net.solrarel.data.source.remote.socket.lib.RxWebsocket
import java.math.BigDecimal

class LiveTradesFlowUseCase(
    private val appRepository: AppRepository
) : FlowableUseCase<Unit, Any>() {

    override fun createFlowable(params: Unit) = observeTrades(params)

    /**
     * doOnError only logs, so an error still ends the stream. Every socket message goes through
     * the mapper, and only trades with a non-null id pass the filter.
     */
    fun observeTrades(params: Unit) = appRepository.socketEvents
        .doOnError(LogTradesErrorConsumer)
        .map(ToTradeMapper)
        .filter(TradeWithIdFilter)

    object LogTradesErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Timber.d(throwable, "[app] socket response live trades error")
        }
    }

    object ToTradeMapper : Function<RxWebsocket.Message, Trade> {
        override fun apply(message: RxWebsocket.Message) = try {
            val liveTradePush = message.data(LiveTradeWrapper::class.java)

            // part of the channel name after the last "_": the pair of live_trades_<pair>
            val channel = liveTradePush.channel.split("_").last()
            val liveTrade = liveTradePush.data
            Trade(
                channel,
                liveTrade.id,
                liveTrade.type,
                liveTrade.amount,
                liveTrade.amountString,
                liveTrade.price,
                liveTrade.priceString,
                liveTrade.timestamp
            )
        } catch (e: Throwable) {
            // A message that fails to parse as a live trade push becomes a placeholder Trade with
            // an empty channel, no id and zero values, so a bad message does not end the stream.
            Trade("", null, amount = BigDecimal.ZERO, price = BigDecimal.ZERO, timestamp = 0L)
        }
    }

    object TradeWithIdFilter : Predicate<Trade> {
        override fun test(trade: Trade): Boolean = trade.id != null
    }
}
