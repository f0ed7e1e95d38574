/*
 * Holds the order book and last-trades lists for one trading pair and publishes them to the screen
 * as LiveData. applyPayload must run first, because every other method reads the lateinit
 * screenSize, type and pair. selectPair and refresh run the GetPairTransactions use case. Its
 * observer stores the resolved TradingPair, rebuilds the trade list through addTrade and flushes
 * any order book kept in pendingOrderBook. Live updates arrive through updateOrderBook and
 * addTrade, and each changes state only when type matches. showOrderBook and showLastTrades send a
 * one-shot event asking for the big view of the same pair.
 */
package net.solrarel.app.tradeview.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import timber.log.Timber
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.util.CurrencyFormatter
import net.solrarel.app.tradeview.adapter.live_trades.LiveTradeItem
import net.solrarel.app.tradeview.adapter.live_trades.LiveTradesContentItem
import net.solrarel.app.tradeview.adapter.live_trades.LiveTradesPlaceholder
import net.solrarel.app.tradeview.adapter.live_trades.TradeListItem
import net.solrarel.app.tradeview.adapter.order_book.OrderBookContentItem
import net.solrarel.app.tradeview.adapter.order_book.OrderBookPlaceholder
import net.solrarel.app.tradeview.adapter.order_book.OrderBookRow
import net.solrarel.appdomain.useCase.GetPairTransactions
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.LiveTradeType
import net.solrarel.data.model.remote.OrderLive
import net.solrarel.data.model.remote.Trade
import net.solrarel.data.model.remote.TradingPair
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import app.common.SingleLiveEvent

class TradeviewDataViewModel(
    private val getTradeviewDataModel: GetPairTransactions
) : BaseViewModel() {

    private lateinit var screenSize: ChartSize
    private lateinit var type: ChartDataType
    private lateinit var pair: String

    /**
     * Null until selectPair or a successful response; while it is null, order books are held back
     * and trades are dropped.
     */
    private var tradingPair: TradingPair? = null

    private val _tradesState = MutableLiveData<TradeviewDataTradesState>()
    val tradesState: LiveData<TradeviewDataTradesState>
        get() = _tradesState

    private val _orderBookState = MutableLiveData<OrderBookState>()
    val orderBookState: LiveData<OrderBookState>
        get() = _orderBookState

    private val _event = SingleLiveEvent<TradeviewDataEvent>()
    val event: LiveData<TradeviewDataEvent>
        get() = _event

    /**
     * An order book that came in before tradingPair was known, replayed once the transactions
     * response arrives.
     */
    private var pendingOrderBook: List<OrderLive> = emptyList()
    /**
     * Formats trade times as hour:minute:second in the default locale and time zone.
     */
    private val format = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    fun applyPayload(payload: TradeviewDataPayload) {
        screenSize = payload.screenSize
        type = payload.type
        pair = payload.tradingPair
    }

    fun selectPair(tradingPair: TradingPair) {
        this.tradingPair = tradingPair
        this.pair = tradingPair.pair

        // Both lists are cleared so rows from the previous pair are not shown while the new pair
        // loads.
        _tradesState.setValue(TradeviewDataTradesState(emptyList(), screenSize == ChartSize.BIG))
        _orderBookState.setValue(OrderBookState(emptyList()))
        pendingOrderBook = emptyList()

        subscribeTrades(tradingPair.pair)
    }

    fun updateOrderBook(orderBook: List<OrderLive>) {
        val tradingPair = tradingPair
        if (type == ChartDataType.ORDER_BOOK) {
            if (tradingPair != null) {
                // A header placeholder goes first, then one row per entry; prices use the pair's
                // counterDecimals, and a missing amount becomes an empty string.
                var items = listOf(OrderBookPlaceholder.INSTANCE) + orderBook.map {
                    val ask = CurrencyFormatter.formatCurrency(it.ask, null, tradingPair.counterDecimals, false, false)
                    val bid = CurrencyFormatter.formatCurrency(it.bid, null, tradingPair.counterDecimals, false, false)
                    OrderBookRow(it.amountBid?.toPlainString() ?: "", bid, it.amountAsk?.toPlainString() ?: "", ask)
                }

                if (screenSize == ChartSize.SMALL) {
                    // take(10) counts the placeholder, so at most 9 rows remain: a 25-entry book
                    // gives placeholder, 9 rows and the content item, 11 items in all.
                    items = items.take(10) + OrderBookContentItem.INSTANCE
                }

                // An empty book never overwrites the state, so the last shown book stays on
                // screen.
                if (items.filterIsInstance<OrderBookRow>().isNotEmpty()) {
                    _orderBookState.setValue(OrderBookState(items))
                }
            } else {
                // Kept until the trading pair is known
                pendingOrderBook = orderBook
            }
        }
    }

    fun addTrade(trade: Trade) {
        if (type == ChartDataType.LAST_TRADES) {
            // Only real trades are kept from the current state, which drops the header and tail
            // items before the list is rebuilt.
            var items: List<TradeListItem> = _tradesState.value?.items?.filterIsInstance<LiveTradeItem>() ?: emptyList()

            tradingPair?.let { tradingPair: TradingPair ->
                if (trade.id != null && trade.amountString != null && trade.priceString != null && trade.timestamp != null && trade.type != null && trade.pair == tradingPair.pair) {
                    // The timestamp is in seconds and is turned into milliseconds for the
                    // formatter.
                    val ttime = format.format(trade.timestamp!! * 1000)
                    val pprice = CurrencyFormatter.formatCurrency(trade.price, null, tradingPair.counterDecimals, false, false)

                    // The newest trade is prepended, so the list stays newest first.
                    items = listOf(LiveTradeItem(trade.id!!, trade.amountString!!, pprice, ttime, trade.type!!)) + items
                    if (screenSize == ChartSize.SMALL) {
                        // On the small screen only the 10 newest are kept; older trades are lost
                        // for good, because the next call rebuilds from these.
                        items = items.take(10) + LiveTradesPlaceholder.INSTANCE
                    }

                    _tradesState.value = TradeviewDataTradesState(listOf(LiveTradesContentItem.INSTANCE) + items, screenSize == ChartSize.BIG)
                }
            }
        }
    }

    /**
     * Refetches for the current pair; pair must already be set.
     */
    fun refresh() {
        subscribeTrades(pair)
    }

    fun showOrderBook() {
        _event.setValue(TradeviewDataEvent(TradeviewDataPayload(ChartDataType.ORDER_BOOK, ChartSize.BIG, pair)))
    }

    fun showLastTrades() {
        _event.setValue(TradeviewDataEvent(TradeviewDataPayload(ChartDataType.LAST_TRADES, ChartSize.BIG, pair)))
    }

    private fun subscribeTrades(tradingPair: String) {
        // The previous request is disposed first, so only the latest request's observer updates
        // state.
        getTradeviewDataModel.dispose()
        getTradeviewDataModel.subscribeSingle(
            TransactionsObserver(),
            GetPairTransactions.Params(tradingPair),
            SchedulerTransformers.singleTransformer()
        )
    }

    inner class TransactionsObserver : DisposableSingleObserver<GetPairTransactions.Result>() {
        override fun onStart() {
            Timber.Forest.d("[app] websockets transactions onStart")
        }

        override fun onSuccess(response: GetPairTransactions.Result) {
            Timber.Forest.d("[app] websockets transactions response")
            // Set before the trades are replayed, because addTrade ignores everything while
            // tradingPair is null.
            tradingPair = response.tradingPair
            // Clears the list so the fetched history replaces earlier trades instead of stacking
            // on them; because each trade is prepended, the last transaction in the response ends
            // up on top.
            _tradesState.value = TradeviewDataTradesState(emptyList(), screenSize == ChartSize.BIG)

            response.transactions.map {
                Trade(
                    pair = response.tradingPair.pair,
                    id = it.tid.toLong(),
                    type = if (it.type == "0") LiveTradeType.BUY else LiveTradeType.SELL,
                    amount = BigDecimal(it.amount),
                    amountString = BigDecimal(it.amount).toPlainString(),
                    price = BigDecimal(it.price),
                    priceString = CurrencyFormatter.formatCurrency(BigDecimal(it.price), null, response.tradingPair.counterDecimals, false, false),
                    timestamp = it.date.toLong(),
                )
            }.forEach {
                addTrade(it)
            }

            if (type == ChartDataType.ORDER_BOOK) {
                // Replays the held order book now that counterDecimals is known.
                updateOrderBook(pendingOrderBook)
            }
            // Cleared whatever the type, so a held book is replayed at most once.
            pendingOrderBook = emptyList()
        }

        /**
         * Errors are only logged, and both lists keep their last values.
         */
        override fun onError(e: Throwable) {
            Timber.Forest.e(e, "[app] websockets transactions onError")
        }
    }
}
