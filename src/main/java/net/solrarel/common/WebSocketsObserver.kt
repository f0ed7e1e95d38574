/*
 * Keeps order-book and recent-trade LiveData in step with the selected trading pair by combining
 * one-shot REST snapshots with websocket streams, driven by lifecycle start and stop events.
 * Construction, and every start for a logged-in user, reads the selected pair. Each pair result
 * clears both lists, requests snapshots, and then either reopens the pair's channel or swaps from
 * the previous pair's channel, restarting the order and trade streams. Socket data is filtered by
 * the stored tradingPair and pushed into two BehaviorProcessors, which init throttles into the
 * LiveData. On stop the socket and data use cases are disposed and a socket close is executed.
 */
package net.solrarel.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.subscribers.DisposableSubscriber

import java.math.BigDecimal
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import app.core.CrashLogger
import net.solrarel.data.SchedulerTransformers as SchedulerProvider
import mobile.app.core.params.OrderBookParams
import net.solrarel.data.useCase.api.GetOrderBook
import net.solrarel.data.useCase.api.GetTransactions
import mobile.app.core.usecase.user.IsUserLoggedIn
import mobile.app.core.usecase.socket.CloseOpenSocketChannel
import mobile.app.core.usecase.socket.CloseSocket
import mobile.app.core.usecase.socket.ObserveLiveTrades
import mobile.app.core.usecase.socket.ObserveOrderBook
import mobile.app.core.usecase.socket.OpenSocketChannel

import net.solrarel.commondomain.usecase.GetSelectedTradingPair
import net.solrarel.common.extensions.prependItem
import net.solrarel.data.model.remote.LiveOrders
import net.solrarel.data.model.remote.LiveTrade
import net.solrarel.data.model.remote.OrderLive
import net.solrarel.data.model.remote.OrdersLive
import net.solrarel.data.model.remote.TradeLiveType
import net.solrarel.data.model.remote.Transaction
import net.solrarel.data.source.remote.socket.lib.RxWebsocket
import net.solrarel.data.source.remote.socket.model.SocketEvent

import retrofit2.Response

class WebSocketsObserver(
    private val openSocketChannel: OpenSocketChannel,
    private val closeOpenSocketChannel: CloseOpenSocketChannel,
    private val closeSocket: CloseSocket,
    private val observeOrderBook: ObserveOrderBook,
    private val observeLiveTrades: ObserveLiveTrades,
    private val getTransactions: GetTransactions,
    private val getOrderBook: GetOrderBook,
    private val crashLogger: CrashLogger,
    private val isUserLoggedIn: IsUserLoggedIn,
    private val getSelectedTradingPair: GetSelectedTradingPair
) : LifecycleObserver {

    /**
     * Written by SelectedPairObserver and read by both socket subscribers to drop data for other
     * pairs. While it is null, String?.equals(other, ignoreCase = true) is false for any non-null
     * pair, so no socket data passes.
     */
    private var tradingPair: String? = null

    private val ordersLiveData = MutableLiveData<List<OrderLive>>()
    private val tradesLiveData = MutableLiveData<List<LiveTrade>>()

    /**
     * These processors feed the throttled pipelines subscribed in init; the order processor
     * carries whole book snapshots and the trade processor carries single trades.
     */
    private val orderBookProcessor: BehaviorProcessor<MutableList<OrderLive>> = BehaviorProcessor.create()
    private val tradeProcessor: BehaviorProcessor<LiveTrade> = BehaviorProcessor.create()

    /**
     * Handles the login check started by connect; only true goes on to load the selected pair,
     * while false and errors do nothing.
     */
    private inner class ConnectObserver : DisposableSingleObserver<Boolean>() {
        override fun onSuccess(loggedIn: Boolean) {
            if (loggedIn) {
                observeSelectedPair()
            }
        }
        override fun onError(e: Throwable) {
            // empty
        }
    }

    private inner class ClosedObserver : DisposableSingleObserver<RxWebsocket.Closed>() {
        override fun onSuccess(closed: RxWebsocket.Closed) {}
        override fun onError(e: Throwable) { timber.log.Timber.e(e) }
    }

    private inner class SelectedPairObserver : DisposableSingleObserver<GetSelectedTradingPair.Result>() {
        override fun onError(e: Throwable) { timber.log.Timber.e(e) }
        /**
         * Example: previous "ABC" and selected "abc" compare equal, so only the channel for "abc"
         * is opened; previous "ABC" and selected "XYZ" go through switchTradingPair instead.
         */
        override fun onSuccess(result: GetSelectedTradingPair.Result) {
            val selectedTradingPair = result.selected.pair
            // Stored before any request, so the socket subscribers started below already filter on
            // the new pair.
            this@WebSocketsObserver.tradingPair = selectedTradingPair
            val previousTradingPair = result.previousPair
            // Each clear runs before its fetch so the old pair's rows vanish while the snapshot is
            // pending; setValue is only allowed on the main thread.
            clearOrders()
            fetchOrderBook(selectedTradingPair)
            clearTrades()
            fetchTransactions(selectedTradingPair)
            if (previousTradingPair.equals(selectedTradingPair, ignoreCase = true)) {
                timber.log.Timber.d("[app] websockets refreshWithPair openChannel")
                subscribe(selectedTradingPair)
            } else {
                timber.log.Timber.d("[app] websockets refreshWithPair closeAndOpenChannel")
                switchTradingPair(selectedTradingPair, previousTradingPair)

            }
        }
    }

    /**
     * Shared by the open and close-open channel requests; a failed send is logged and reported to
     * crashLogger, and success is only logged.
     */
    private inner class SocketActionObserver : DisposableSingleObserver<RxWebsocket.QueuedMessage<in SocketEvent>>() {
        override fun onSuccess(response: RxWebsocket.QueuedMessage<in SocketEvent>) {
            timber.log.Timber.d("[app] websockets doConnect socket action onSuccess:$response")
        }

        override fun onError(e: Throwable) {
            timber.log.Timber.e(e, "[app] websockets doConnect socket action error")
            crashLogger.logError("SocketData", "SocketActionSubscriber", "Failed to send socket event", e)
        }
    }

    private inner class LiveOrdersSubscriber : DisposableSubscriber<LiveOrders>() {
        override fun onComplete() {
            timber.log.Timber.d("[app] websockets observe live orders onComplete")
        }

        override fun onNext(response: LiveOrders) {
            // && binds tighter than ||, so a message passes when its pair matches ignoring case,
            // or when both its pair and its order list are empty. Example: with tradingPair "abc",
            // pair "ABC" passes, pair "" with no orders passes, and pair "XYZ" is dropped. init
            // subscribes to the processor, so hasSubscribers holds once that has run.
            if (orderBookProcessor.hasSubscribers() && (tradingPair.equals(response.pair, ignoreCase = true) || response.pair.isEmpty() && response.liveOrders.isEmpty())) {
                orderBookProcessor.onNext(response.liveOrders.toMutableList())
            }
        }

        override fun onError(e: Throwable) {
            timber.log.Timber.e(e, "[app] websockets observe live orders error")
            crashLogger.logError("SocketData", "SocketOrderBookSubscriber", "Failed to observe socket order book", e)
        }
    }

    private inner class LiveTradesSubscriber : DisposableSubscriber<LiveTrade>() {
        override fun onComplete() {
            timber.log.Timber.d("[app] websockets observe live trades onComplete")
        }

        override fun onNext(response: LiveTrade) {
            // Trades for any other pair are dropped, including every trade that arrives while
            // tradingPair is still null.
            if (tradingPair.equals(response.pair, ignoreCase = true)) {
                tradeProcessor.onNext(response)
            }
        }

        override fun onError(e: Throwable) {
            timber.log.Timber.e(e, "[app] websockets observe live trades error")
            crashLogger.logError("SocketData", "SocketLifeTradeSubscriber", "Failed to observe socket live trade", e)
        }
    }

    /**
     * The REST snapshot enters the processor without the pair check; failures are ignored, leaving
     * the list cleared.
     */
    private inner class OrderBookObserver : DisposableSingleObserver<OrdersLive>() {
        override fun onError(e: Throwable) { /* empty */ }
        override fun onSuccess(orders: OrdersLive) {
            timber.log.Timber.d("[app] websockets get order book response")
            orderBookProcessor.onNext(ObserveOrderBook.Result.create(orders.asks, orders.bids))
        }

    }

    /**
     * This tradingPair shadows the outer field, so mapped trades carry the pair the request was
     * made for, even if the selection changes before the response arrives.
     */
    private inner class TransactionsObserver(
        private val tradingPair: String
    ) : DisposableSingleObserver<Response<List<Transaction>>>() {

        override fun onStart() {
            timber.log.Timber.d("[app] websockets transactions onStart")
        }

        override fun onError(e: Throwable) {
            timber.log.Timber.e(e, "[app] websockets transactions onError")
        }

        override fun onSuccess(t: Response<List<Transaction>>) {
            // A null body posts nothing, so the list stays cleared; a non-null body replaces the
            // whole list, including any live trades already prepended.
            t.body()?.let { transactions ->
                timber.log.Timber.d("[app] websockets transactions response")
                tradesLiveData.postValue(
                    transactions
                        .map {
                            // Type "0" maps to BUY and any other value to SELL. date must parse as
                            // a Long, and amount and price as BigDecimal, or onSuccess throws.
                            // toPlainString avoids exponent form, so "1E-8" becomes "0.00000001".
                            LiveTrade(
                                pair = tradingPair,
                                type = if (it.type == "0") TradeLiveType.BUY else TradeLiveType.SELL,
                                timestamp = it.date.toLong(),
                                amount = BigDecimal(it.amount),
                                amountStr = BigDecimal(it.amount).toPlainString(),
                                price = BigDecimal(it.price),
                                priceStr = BigDecimal(it.price).toPlainString()
                            )
                        }
                        .toMutableList()
                )
            }
        }
    }

    init {
        // The selected pair is requested once at construction, whatever the login state; connect
        // requests it again for logged-in users.
        getSelectedTradingPair.execute(
            SelectedPairObserver(),
            Unit,
            SchedulerProvider.singleSchedulers()
        )
        timber.log.Timber.d("[app] websockets init")
        // throttleLast keeps only the newest snapshot in each 1.5 s window, so snapshots at 200,
        // 700 and 1400 ms yield just the 1400 ms one. doOnEach also sees terminal notifications,
        // whose value is null. Those and empty lists are skipped, so only non-empty books are
        // posted, with postValue, off the main thread.
        orderBookProcessor
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .throttleLast(1500, TimeUnit.MILLISECONDS)
            .doOnEach { orderEvent ->
                if (orderEvent.value?.isNotEmpty() == true) {
                    ordersLiveData.postValue(orderEvent.value)
                }
            }
            .doOnError(SocketOrderErrorHandler)
            .subscribe()

        // This pipeline uses a 1 s window, so trades at 100, 400 and 900 ms pass only the 900 ms
        // trade. observeOn moves delivery to the main thread before prependItem touches
        // tradesLiveData, and null terminal values are skipped.
        tradeProcessor
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .throttleLast(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEach { tradeEvent ->
                tradeEvent.value?.let {
                    tradesLiveData.prependItem(it, 0)
                }
            }
            .doOnError(SocketTradeErrorHandler)
            .subscribe()
    }

    private fun clearTrades() {
        tradesLiveData.value = ArrayList()
    }

    private fun clearOrders() {
        ordersLiveData.value = ArrayList()
    }

    /**
     * Runs when the pair changed: a single close-open request carries both pairs, then the
     * order-book and trade streams are restarted with fresh subscribers.
     */
    private fun switchTradingPair(selectedTradingPair: String, previousTradingPair: String) {
        timber.log.Timber.d("[app] websockets tradingPair:$selectedTradingPair previousTradingPair:$previousTradingPair")
        closeOpenSocketChannel.dispose()
        closeOpenSocketChannel.execute(
            SocketActionObserver(),
            CloseOpenSocketChannel.Params(selectedTradingPair, previousTradingPair),
            SchedulerProvider.singleSchedulers()
        )
        observeOrderBook.dispose()
        observeOrderBook.execute(
            LiveOrdersSubscriber(),
            Unit,
            SchedulerProvider.flowableSchedulers()
        )
        observeLiveTrades.dispose()
        observeLiveTrades.execute(
            LiveTradesSubscriber(),
            Unit,
            SchedulerProvider.flowableSchedulers()
        )
    }

    /**
     * Runs when the pair is unchanged: it opens the channel on the background single schedulers,
     * then restarts both streams as switchTradingPair does.
     */
    private fun subscribe(selectedTradingPair: String) {
        timber.log.Timber.d("[app] websockets doConnect subscribe tradingPair:%s", selectedTradingPair)
        openSocketChannel.dispose()
        openSocketChannel.execute(
            SocketActionObserver(),
            OpenSocketChannel.Params(selectedTradingPair),
            SchedulerProvider.singleBackgroundSchedulers()
        )
        observeOrderBook.dispose()
        observeOrderBook.execute(
            LiveOrdersSubscriber(),
            Unit,
            SchedulerProvider.flowableSchedulers()
        )
        observeLiveTrades.dispose()
        observeLiveTrades.execute(
            LiveTradesSubscriber(),
            Unit,
            SchedulerProvider.flowableSchedulers()
        )
    }

    /**
     * Each call requests the selected pair again and, through SelectedPairObserver, resets the
     * lists, the snapshots and the socket subscriptions.
     */
    fun observeSelectedPair() {
        getSelectedTradingPair.execute(
            SelectedPairObserver(),
            Unit,
            SchedulerProvider.singleSchedulers()
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun connect() {
        timber.log.Timber.d("[app] websockets connect")
        isUserLoggedIn.execute(
            ConnectObserver(),
            Unit,
            SchedulerProvider.singleSchedulers()
        )
    }

    /**
     * tradingPair, both processors and both LiveData keep their last values across a stop, so the
     * next start refreshes them through SelectedPairObserver.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun disconnect() {
        timber.log.Timber.d("[app] websockets disconnect")
        openSocketChannel.dispose()
        closeOpenSocketChannel.dispose()
        observeOrderBook.dispose()
        observeLiveTrades.dispose()
        getTransactions.dispose()
        getOrderBook.dispose()
        // closeSocket is disposed and then executed anew, so a close runs on every stop; only a
        // failed close is logged.
        closeSocket.dispose()
        closeSocket.execute(
            ClosedObserver(),
            Unit,
            SchedulerProvider.singleSchedulers()
        )
        getSelectedTradingPair.dispose()
    }

    /**
     * Both getters return the mutable holders typed as LiveData, so callers can observe them but
     * not set them.
     */
    fun getTradesLiveData(): LiveData<List<LiveTrade>> {
        return tradesLiveData
    }

    fun getOrdersLiveData(): LiveData<List<OrderLive>> {
        return ordersLiveData
    }

    fun fetchOrderBook(tradingPair: String) {
        timber.log.Timber.d("[app] websockets getOrderBook:%s", tradingPair)
        getOrderBook.dispose()
        // getOrderBook is disposed before each execute; its result reaches the order pipeline
        // through OrderBookObserver.
        getOrderBook.execute(
            OrderBookObserver(),
            OrderBookParams.of(tradingPair),
            SchedulerProvider.singleSchedulers()
        )
    }

    fun fetchTransactions(tradingPair: String) {
        timber.log.Timber.d("[app] websockets getTransactions:%s", tradingPair)
        getTransactions.dispose()
        // The pair is passed to TransactionsObserver as well as to the request, so the mapped
        // trades are tagged with it.
        getTransactions.execute(
            TransactionsObserver(tradingPair),
            GetTransactions.Params(tradingPair),
            SchedulerProvider.singleSchedulers()
        )
    }

}
