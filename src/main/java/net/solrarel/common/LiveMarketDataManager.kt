/*
 * Keeps a live order book and trade feed for one selected trading pair and exposes them as
 * LiveData. refreshWithPair is the entry point: it records the pair, clears both LiveData, fetches
 * an order book snapshot, then either switches socket channels from the old pair or opens a
 * channel for the new one. Socket updates pass through subscribers that drop data for other pairs,
 * then through the PublishProcessors wired up in init, which post them to the LiveData. disconnect
 * disposes every use case, closes the socket and clears both LiveData, while connect forces a
 * refresh with the last pair.
 */
package net.solrarel.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.CrashLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.util.concurrent.TimeUnit
import logging.Timber2
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.extensions.toLowerEnglish
import net.solrarel.data.model.remote.LiveOrders
import net.solrarel.data.model.remote.OrdersLive
import net.solrarel.data.model.remote.Trade
import net.solrarel.data.source.remote.socket.lib.RxWebsocket
import net.solrarel.data.useCase.api.GetOrderBook
import net.solrarel.data.useCase.socket.ChangeTradingPairUseCase
import net.solrarel.data.useCase.socket.DisconnectSocketUseCase
import net.solrarel.data.useCase.socket.LiveOrdersFlowUseCase
import net.solrarel.data.useCase.socket.LiveTradesFlowUseCase
import net.solrarel.data.useCase.socket.SubscribeChannelsUseCase

class LiveMarketDataManager(
    private val openSocketChannel: SubscribeChannelsUseCase,
    private val closeOpenSocketChannel: ChangeTradingPairUseCase,
    private val closeSocket: DisconnectSocketUseCase,
    private val observeOrderBook: LiveOrdersFlowUseCase,
    private val observeLiveTrades: LiveTradesFlowUseCase,
    private val getOrderBook: GetOrderBook,
    private val crashLogger: CrashLogger
) {

    /**
     * Null until the first refreshWithPair and not reset by disconnect, so connect can reopen the
     * same pair; incoming socket data is matched against it ignoring case.
     */
    private var selectedPair: String? = null
    private val _orderBook = MutableLiveData<List<Any>>()
    private val _trades = MutableLiveData<List<Trade>>()
    /**
     * Sits between OrderBookSubscriber and _orderBook; init subscribes to it once, which is what
     * hasSubscribers in OrderBookSubscriber checks.
     */
    private val orderBookStream = io.reactivex.rxjava3.processors.PublishProcessor.create<List<Any>>()
    private val liveTradeStream = io.reactivex.rxjava3.processors.PublishProcessor.create<Trade>()

    init {
        Timber2.log("[app] websockets init")
        // throttleLast keeps only the latest list from each 1000 ms window, so a burst of socket
        // updates reaches observers at most once per second; postValue is used because this runs
        // off the main thread.
        orderBookStream.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .throttleLast(1000, TimeUnit.MILLISECONDS)
            .doOnNext {
                // Empty lists are never posted from the socket path, so clearing the book is done
                // by writing to _orderBook directly.
                if (it.isNotEmpty()) _orderBook.postValue(it)
            }
            .doOnError(OrderBookErrorHandler)
            .subscribe()

        // Trades are moved to the main thread so the LiveData can be set synchronously; each trade
        // replaces the value with a one-element list, so observers get one trade per emission, not
        // a growing history.
        liveTradeStream.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                _trades.value = mutableListOf(it)
            }
            .doOnError(LiveTradeErrorHandler)
            .subscribe()
    }

    /**
     * Uses setValue, so refreshWithPair and disconnect, which call this, must run on the main
     * thread.
     */
    private fun clearTrades() {
        _trades.value = mutableListOf()
    }

    private fun clearOrderBook() {
        _orderBook.value = mutableListOf()
    }

    /**
     * Sends a pair-change message naming both pairs, then restarts both socket flows with fresh
     * subscribers; each use case is disposed before it is subscribed again.
     */
    private fun switchChannel(tradingPair: String, previousTradingPair: String) {
        Timber2.log("[app] websockets tradingPair:$tradingPair previousTradingPair:$previousTradingPair")
        closeOpenSocketChannel.dispose()
        closeOpenSocketChannel.subscribeSingle(SocketActionObserver(), ChangeTradingPairUseCase.ChangeTradingPairParams(tradingPair, previousTradingPair), SchedulerTransformers.singleSchedulers())
        observeOrderBook.dispose()
        observeOrderBook.subscribeFlowable(
            OrderBookSubscriber(),
            Unit,
            SchedulerTransformers.flowableSchedulers()
        )
        observeLiveTrades.dispose()
        observeLiveTrades.subscribeFlowable(
            LiveTradeSubscriber(),
            Unit,
            SchedulerTransformers.flowableSchedulers()
        )
    }

    /**
     * Sends only a subscribe for the new pair with nothing unsubscribed, which suits the first
     * pair, a reconnect, or a pair that differs from the old one only by case.
     */
    private fun openChannel(tradingPair: String) {
        Timber2.log("[app] websockets doConnect subscribe tradingPair:%s", tradingPair)
        openSocketChannel.dispose()
        openSocketChannel.subscribeSingle(
            SocketActionObserver(),
            SubscribeChannelsUseCase.SubscribeTradingPairParams(
                tradingPair
            ),
            SchedulerTransformers.singleBackgroundSchedulers()
        )
        observeOrderBook.dispose()
        observeOrderBook.subscribeFlowable(
            OrderBookSubscriber(),
            Unit,
            SchedulerTransformers.flowableSchedulers()
        )
        observeLiveTrades.dispose()
        observeLiveTrades.subscribeFlowable(
            LiveTradeSubscriber(),
            Unit,
            SchedulerTransformers.flowableSchedulers()
        )
    }

    /**
     * Does nothing until a pair has been chosen. Example: with selectedPair "btcusd", force makes
     * refreshWithPair skip its early return, and since the previous pair equals the new one,
     * openChannel runs.
     */
    fun connect() {
        Timber2.log("[app] websockets connect")
        selectedPair?.let {
            refreshWithPair(it, true)
        }
    }

    /**
     * selectedPair is kept so a later connect can resume; the close use case is disposed and then
     * subscribed so a fresh close request is issued.
     */
    fun disconnect() {
        Timber2.log("[app] websockets disconnect")
        openSocketChannel.dispose()
        closeOpenSocketChannel.dispose()
        observeOrderBook.dispose()
        observeLiveTrades.dispose()
        getOrderBook.dispose()
        closeSocket.dispose()
        closeSocket.subscribeSingle(
            CloseSocketObserver(),
            Unit,
            SchedulerTransformers.singleSchedulers()
        )
        clearTrades()
        clearOrderBook()
    }

    fun orderBookData(): LiveData<List<Any>> {
        return _orderBook
    }

    /**
     * One-off snapshot requested with the pair lowercased; its result is posted straight to
     * _orderBook by OrderBookObserver, bypassing the one-second throttle.
     */
    fun fetchOrderBook(tradingPair: String) {
        Timber2.log("[app] websockets getOrderBook:%s", tradingPair)
        getOrderBook.dispose()
        getOrderBook.subscribeSingle(
            OrderBookObserver(),
            tradingPair.toLowerEnglish(),
            SchedulerTransformers.singleSchedulers()
        )
    }

    fun tradesData(): LiveData<List<Trade>> {
        return _trades
    }

    fun refreshWithPair(tradingPair: String, force: Boolean = false) {
        // This check is case-sensitive but the branch below ignores case. Example: going from
        // "btcusd" to "BTCUSD" passes here, clears and refetches, then takes openChannel, not
        // switchChannel.
        if (tradingPair == selectedPair && !force) return

        val previousTradingPair = selectedPair
        selectedPair = tradingPair
        clearOrderBook()
        fetchOrderBook(tradingPair)
        clearTrades()
        // A null previous pair fails both tests (the nullable equals returns false for null), so
        // the first selection always opens a channel.
        if (!previousTradingPair.equals(tradingPair, ignoreCase = true) && previousTradingPair != null) {
            Timber2.debug("[app] websockets refreshWithPair closeAndOpenChannel")
            switchChannel(tradingPair, previousTradingPair)
        } else {
            Timber2.log("[app] websockets refreshWithPair openChannel")
            openChannel(tradingPair)
        }
    }

    /**
     * Socket command results are only logged; failures go to the crash logger and are not retried.
     */
    inner class SocketActionObserver : DisposableSingleObserver<RxWebsocket.QueuedMessage>() {
        override fun onSuccess(t: RxWebsocket.QueuedMessage) {
            Timber2.log("[app] websockets doConnect socket action onSuccess:$t")
        }

        override fun onError(ex: Throwable) {
            Timber2.info(ex, "[app] websockets doConnect socket action error")
            crashLogger.logError("SocketData", "SocketActionSubscriber", "Failed to send socket event", ex)
        }
    }

    /**
     * Asks and bids are merged into one list by LiveOrdersFlowUseCase.mergeOrderBook; on error
     * nothing is posted, so the book stays cleared until socket data arrives.
     */
    inner class OrderBookObserver : DisposableSingleObserver<OrdersLive>() {
        override fun onSuccess(t: OrdersLive) {
            val combinedOrders = LiveOrdersFlowUseCase.mergeOrderBook(t.asks, t.bids)
            _orderBook.postValue(combinedOrders)
        }

        override fun onError(e: Throwable) {}

    }

    /**
     * Logs without the throwable, unlike LiveTradeErrorHandler.
     */
    private object OrderBookErrorHandler : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Timber2.debug("[app] websockets socket stream error")
        }
    }

    private object LiveTradeErrorHandler : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Timber2.info(it, "[app] websockets socket stream error")
        }
    }

    /**
     * An update passes if its pair matches the selected one ignoring case, or if it has an empty
     * pair and no orders. That empty list is then dropped by the isNotEmpty check in init, but if
     * it is the last item in a one-second window, nothing is posted for that window.
     */
    inner class OrderBookSubscriber : io.reactivex.rxjava3.subscribers.DisposableSubscriber<LiveOrders>() {
        override fun onNext(response: LiveOrders) {
            if (orderBookStream.hasSubscribers() && (selectedPair.equals(response.pair, ignoreCase = true) ||
                        (response.pair.isEmpty() && response.liveOrders.isEmpty()))
            ) {
                // toMutableList copies the orders into a new list before it enters the stream.
                orderBookStream.onNext(response.liveOrders.toMutableList())
            }
        }

        override fun onComplete() {
            Timber2.log("[app] websockets observe live orders onComplete")
        }

        override fun onError(ex: Throwable) {
            Timber2.info(ex, "[app] websockets observe live orders error")
            crashLogger.logError("SocketData", "SocketOrderBookSubscriber", "Failed to observe socket order book", ex)
        }
    }

    /**
     * Trades for any other pair are dropped; unlike order book updates there is no hasSubscribers
     * check.
     */
    inner class LiveTradeSubscriber : io.reactivex.rxjava3.subscribers.DisposableSubscriber<Trade>() {
        override fun onNext(response: Trade) {
            if (selectedPair.equals(response.pair, ignoreCase = true)) {
                liveTradeStream.onNext(response)
            }
        }

        override fun onComplete() {
            Timber2.log("[app] websockets observe live trades onComplete")
        }

        override fun onError(ex: Throwable) {
            Timber2.info(ex, "[app] websockets observe live trades error")
            crashLogger.logError("SocketData", "SocketLifeTradeSubscriber", "Failed to observe socket live trade", ex)
        }
    }

    /**
     * Only close failures are logged; success needs no action here.
     */
    inner class CloseSocketObserver : DisposableSingleObserver<RxWebsocket.Closed>() {
        override fun onSuccess(t: RxWebsocket.Closed) {
            //Nothing happens
        }

        override fun onError(ex: Throwable) {
            Timber2.error(ex)
        }
    }

    companion object {
        const val MAX_ITEMS = 10
    }
}
