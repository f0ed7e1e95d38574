/*
 * Keeps a merged order book for one trading pair and turns it into depth-chart states for the UI.
 * Data enters three ways: refreshDepthChart loads currencies and the selected pair, then an
 * order-book snapshot; changeTradingPair resets the book and fetches a snapshot;
 * updateFromOrderLives merges live levels and pushes a state through depthChartStream.
 * observeDepthChart has to run first, because it sets the lateinit payload that the other entry
 * points and the state builders read, and reading it earlier throws. Chart states go out on
 * stateStream, while last-price text and highlight labels go out on eventStream. In fullscreen,
 * tickers are polled every 15 seconds.
 */
package net.solrarel.app.tradeview.chart.depth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import app.common.SingleLiveEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.appdomain.useCase.CurrenciesWithSelectedPairUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.extensions.toLowerEnglish
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.OrderLive
import net.solrarel.data.model.remote.OrdersLive
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.useCase.api.FetchWithRefreshOption
import net.solrarel.data.useCase.api.GetOrderBook
import app.files.ScreenContext
import app.util.CurrencyFormatter

class TradeviewDepthChartViewModel(
    private val getTickers: FetchWithRefreshOption,
    private val getOrderBook: GetOrderBook,
    private val getDepthChartModel: CurrenciesWithSelectedPairUseCase,
    private val resourceProvider: ScreenContext
) : BaseViewModel() {

    private val _state = MutableLiveData<TradeviewDepthChartState>()
    private val _event = SingleLiveEvent<DepthChartEvent>()

    val stateStream: LiveData<TradeviewDepthChartState>
        get() = _state
    val eventStream: LiveData<DepthChartEvent>
        get() = _event

    /**
     * Merged ask and bid levels. They stay null until the first merge in which both sides are
     * non-empty, and changeTradingPair sets them back to null.
     */
    private var asks: List<PriceAndAmount>? = null
    private var bids: List<PriceAndAmount>? = null
    private var currencies: List<Currency>? = null
    private var depthChartDisposable: Disposable? = null
    /**
     * Carries states built from live updates. publishDepthChart emits only while something is
     * subscribed, which is after observeDepthChart.
     */
    private val depthChartStream: PublishProcessor<TradeviewDepthChartState> = PublishProcessor.create()
    private var tradingPair: TradingPair? = null
    private var periodicTickersDisposable: Disposable? = null
    private lateinit var payload: TradeviewDepthChartPayload

    /**
     * Formats the last price of the current pair, and does so only once both currencies and
     * tradingPair are set. A pair missing from the tickers shows as zero.
     */
    inner class TickersObserver : DisposableSingleObserver<List<Ticker>>() {
        override fun onStart() {}

        override fun onSuccess(tickers: List<Ticker>) {
            if (currencies != null && tradingPair != null) {
                val activeCurrency = currencies?.find { it.code.equals(tradingPair?.counter, true) }
                val currencySymbol = activeCurrency?.currencySymbol
                val decimals = tradingPair?.counterDecimals
                val price = tickers.find { it.pair == tradingPair?.pair }?.last ?: BigDecimal.ZERO
                val lastPrice = CurrencyFormatter.formatCurrency(price, currencySymbol, decimals, showSymbol = true)
                _event.postValue(UpdateLastPrice(lastPrice))
            }
        }

        override fun onError(e: Throwable) {
            Timber2.error(e)
        }
    }

    /**
     * Stores the pair and currencies, then requests the order book by lowercase base plus counter;
     * for example, base "BTC" and counter "EUR" give "btceur".
     */
    inner class ChartModelObserver : DisposableSingleObserver<CurrenciesWithSelectedPairUseCase.CurrenciesWithSelectedPairResult>() {
        override fun onSuccess(result: CurrenciesWithSelectedPairUseCase.CurrenciesWithSelectedPairResult) {
            tradingPair = result.selectedTradingPair
            currencies = result.currencies
            val pair = "${result.selectedTradingPair.base}${result.selectedTradingPair.counter}".toLowerEnglish()
            getOrderBook.execute(OrderBookObserver(result.selectedTradingPair), pair, SchedulerTransformers.defaultTransformer())
        }

        override fun onError(e: Throwable) {
            Timber2.error(e)
        }
    }

    /**
     * Uses the pair captured when the request was made, so a response that arrives after a pair
     * switch still builds against that request's pair. Each raw level is a list whose first
     * element is the price and whose last is the amount.
     */
    inner class OrderBookObserver(private val tradingPair: TradingPair) : DisposableSingleObserver<OrdersLive>() {
        override fun onSuccess(ordersLive: OrdersLive) {
            val askPrices = ordersLive.asks?.map { PriceAndAmount(it.first(), it.last()) }
            val bidPrices = ordersLive.bids?.map { PriceAndAmount(it.first(), it.last()) }
            mergeOrderBook(askPrices ?: emptyList(), bidPrices ?: emptyList())

            // Builds from the merged fields, not the raw snapshot. If the merge was skipped
            // because one side was empty, the previous book, or none, is what gets drawn.
            val chartData = buildChartData(asks, bids, tradingPair)
            // A state is posted only when both sides have levels inside the depth range.
            if (chartData.asks.isNotEmpty() && chartData.bids.isNotEmpty()) {
                val bidEntries = createBidEntries(chartData)
                val askEntries = createAskEntries(chartData)
                _state.postValue(
                    TradeviewDepthChartState(chartData, bidEntries, askEntries, tradingPair, payload.isFullscreen)
                )
            }
        }

        override fun onError(e: Throwable) {
            Timber2.error(e, "[app] tradeview order book error")
        }
    }

    private object DepthChartErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Timber2.error(t, "[app] depth chart stream error")
        }
    }


    override fun onCleared() {
        super.onCleared()
        getDepthChartModel.dispose()
        depthChartDisposable?.dispose()
        periodicTickersDisposable?.dispose()
    }

    /**
     * The first bid and the first ask are taken as the best prices. With a best bid of 100 the bid
     * limit is 0.8 × 100 = 80, so only bids above 80 are kept; with a best ask of 100 only asks
     * below 120 are kept.
     */
    private fun buildChartData(
        asks: List<PriceAndAmount>?,
        bids: List<PriceAndAmount>?,
        tradingPair: TradingPair
    ): DepthChartData {

        // Only orders within this fraction of the best price are shown
        val fractionSizeOfDepth = BigDecimal(0.2)

        val bidsPriceLimit =
            BigDecimal.ONE.minus(fractionSizeOfDepth).times(bids?.firstOrNull()?.price ?: BigDecimal.ZERO)
        // The bid total is the sum of price × amount over all bids, not only those in range, so it
        // is a counter-currency value. The ask total below sums plain amounts in the base
        // currency, which is why the two legends use different currencies.
        val bidsTotal = bids?.filter { it.price != null && it.amount != null }
            ?.map { it.price!! * it.amount!! }
            ?.reduce { acc, value -> acc + value } ?: BigDecimal.ZERO
        val bidsInRange = bids?.filter {
            it.price != null && it.amount != null && it.price > bidsPriceLimit
        }?.toTypedArray()
        // Turn the amounts into cumulative depth
        bidsInRange?.let { array ->
            if (array.isNotEmpty()) {
                // The array already holds only non-null levels, so the filtered copy lines up
                // index for index. Each running sum is written back in place, and index 0 keeps
                // its own amount: amounts 1, 2, 3 become 1, 3, 6.
                array.filter { it.price != null && it.amount != null }.reduceIndexed { index, acc, entry ->
                    PriceAndAmount(entry.price, acc.amount!! + entry.amount!!).also { array[index] = it }
                }
            }
        }

        val asksPriceLimit =
            BigDecimal.ONE.plus(fractionSizeOfDepth).times(asks?.firstOrNull()?.price ?: BigDecimal.ZERO)
        val asksTotal = asks?.filter { it.price != null && it.amount != null }
            ?.map { it.amount }
            ?.reduce { acc, value -> acc!! + value!! } ?: BigDecimal.ZERO
        val asksInRange = asks?.filter {
            it.price != null && it.amount != null && it.price < asksPriceLimit
        }?.toTypedArray()
        // Turn the amounts into cumulative depth
        asksInRange?.let { array ->
            if (array.isNotEmpty()) {
                array.filter { it.price != null && it.amount != null }.reduceIndexed { index, acc, entry ->
                    PriceAndAmount(entry.price, acc.amount!! + entry.amount!!).also { array[index] = it }
                }
            }
        }

        val baseCurrency = currencies?.find { it.code.equals(tradingPair.base, true) }
        val counterCurrency = currencies?.find { it.code.equals(tradingPair.counter, true) }

        val asksLegend = CurrencyFormatter.formatCurrency(
            asksTotal,
            baseCurrency?.currencySymbol ?: tradingPair.base,
            tradingPair.baseDecimals,
            showSymbol = true
        )
        val bidsLegend = CurrencyFormatter.formatCurrency(
            bidsTotal,
            counterCurrency?.currencySymbol ?: tradingPair.counter,
            tradingPair.counterDecimals,
            showSymbol = true
        )
        // Bids are stored from the best price downward, so reversing them gives ascending prices
        // ending at the best bid, while asks already ascend from the best ask.
        return DepthChartData(
            asksInRange?.toList() ?: emptyList(),
            bidsInRange?.toList()?.reversed() ?: emptyList(),
            bidsLegend,
            asksLegend
        )

    }

    /**
     * Appends a zero-height point at the last bid, the best one, so the filled area drops to zero
     * at the spread. With no bids the result is one point at (0, 0).
     */
    private fun createBidEntries(chartData: DepthChartData): List<Entry> {
        return chartData.bids.filter { it.price != null && it.amount != null }
            .map { Entry(it.price!!.toFloat(), it.amount!!.toFloat(), it) }
            .let { it + Entry(it.lastOrNull()?.x ?: 0f, 0f) }
    }

    /**
     * Prepends a zero-height point at the best ask so that the ask area rises from zero at the
     * spread.
     */
    private fun createAskEntries(chartData: DepthChartData): List<Entry> {
        return chartData.asks.filter { it.price != null && it.amount != null }
            .map { Entry(it.price!!.toFloat(), it.amount!!.toFloat(), it) }
            .let { listOf(Entry(it.firstOrNull()?.x ?: 0f, 0f)) + it }
    }

    private fun startTickerPolling() {
        // Emits at once and then every 15 seconds. The old subscription is disposed first so that
        // two pollers never run together.
        val periodicTickers = Observable.interval(0, 15, TimeUnit.SECONDS)
        periodicTickersDisposable?.dispose()
        periodicTickersDisposable = periodicTickers
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                getTickers.subscribeSingle(
                    TickersObserver(),
                    FetchWithRefreshOption.FetchWithRefreshOptionParams(),
                    SchedulerTransformers.defaultTransformer()
                )
            }
    }

    /**
     * Incoming levels replace stored ones up to the last incoming price, and stored levels beyond
     * it are kept. For example, stored asks 10, 11, 12, 13 merged with incoming 10.5, 11.5 give
     * 10.5, 11.5, 12, 13. Nothing changes unless both sides arrive non-empty.
     */
    private fun mergeOrderBook(askPrices: List<PriceAndAmount>, bidPrices: List<PriceAndAmount>) {
        if (askPrices.isNotEmpty() && bidPrices.isNotEmpty()) {
            val askLimit = askPrices.last()
            asks = askPrices + (asks?.filter { it.price != null && it.price > askLimit.price!! } ?: emptyList())
            val bidLimit = bidPrices.last()
            bids = bidPrices + (bids?.filter { it.price != null && it.price < bidLimit.price!! } ?: emptyList())
        }
    }

    private fun publishDepthChart() {
        val pair = tradingPair ?: return

        if (asks != null && bids != null) {
            val chartData = buildChartData(asks, bids, pair)
            if (chartData.asks.isNotEmpty() && chartData.bids.isNotEmpty() && depthChartStream.hasSubscribers()) {
                val bidEntries = createBidEntries(chartData)
                val askEntries = createAskEntries(chartData)
                depthChartStream.onNext(
                    TradeviewDepthChartState(
                        chartData, bidEntries, askEntries, pair, payload.isFullscreen
                    )
                )
            }
        } else if (depthChartStream.hasSubscribers()) {
            // When either side is still null, a state with empty lists and zero totals is
            // published; each entry list is then a single point at (0, 0).
            val chartData = buildChartData(null, null, pair)
            val bidEntries = createBidEntries(chartData)
            val askEntries = createAskEntries(chartData)
            depthChartStream.onNext(
                TradeviewDepthChartState(
                    chartData, bidEntries, askEntries, pair, payload.isFullscreen
                )
            )
        }
    }

    fun observeDepthChart(payload: TradeviewDepthChartPayload) {
        this.payload = payload
        depthChartDisposable?.dispose()
        // Replaces any earlier subscription. The filter drops states built for a pair other than
        // the current one, and postValue is used because delivery runs on an io thread. After an
        // error is logged the stream completes, and no further updates reach _state until
        // observeDepthChart is called again.
        depthChartDisposable = depthChartStream
            .observeOn(Schedulers.io())
            .filter { tradingPair?.pair == it.tradingPair.pair }
            .doOnNext { _state.postValue(it) }
            .doOnError(DepthChartErrorHandler)
            .onErrorComplete().subscribe()
    }

    /**
     * Data set 0 is treated as bids and any other index as asks. The chosen string is formatted
     * with the price and then the amount. Nothing is posted when no pair is set.
     */
    fun publishHighlightLabel(priceAndAmount: PriceAndAmount, highlight: Highlight) {
        val pair = tradingPair?.pair
        val counter = tradingPair?.counter
        val decimals = tradingPair?.counterDecimals ?: 0
        val currency = currencies?.find { it.code.equals(counter, true) }

        pair?.let {
            val price = CurrencyFormatter.formatCurrency(priceAndAmount.price, currency?.code, decimals, false, false)
            val amount =
                CurrencyFormatter.formatCurrency(priceAndAmount.amount, currency?.code, tradingPair?.baseDecimals, false, false)
            val label = if (highlight.dataSetIndex == 0) {
                resourceProvider.getString(R.string.bid_label)
            } else {
                resourceProvider.getString(R.string.ask_label)
            }
            _event.postValue(ShowPrice(String.format(label, price, amount)))
        }
    }

    /**
     * Clearing asks and bids keeps the new pair's snapshot from merging with the old pair's
     * levels.
     */
    fun changeTradingPair(tradingPair: TradingPair) {
        this.tradingPair = tradingPair
        asks = null
        bids = null
        val pair = "${tradingPair.base}${tradingPair.counter}".toLowerEnglish()
        Timber2.error(null, "[app] tradeview graph onTradingPairChange pair:$pair")
        if (payload.isFullscreen) {
            startTickerPolling()
        }
        getOrderBook.execute(OrderBookObserver(tradingPair), pair, SchedulerTransformers.defaultTransformer())
    }

    fun refreshDepthChart() {
        if (payload.isFullscreen) {
            startTickerPolling()
        }
        getDepthChartModel.execute(ChartModelObserver(), Unit, SchedulerTransformers.defaultTransformer())
    }

    /**
     * Each OrderLive contributes one ask level and one bid level, in list order, and the merged
     * result is published right away.
     */
    fun updateFromOrderLives(ordersLive: List<OrderLive>) {
        val askPrices = ordersLive.map { PriceAndAmount(it.ask, it.amountAsk) }
        val bidPrices = ordersLive.map { PriceAndAmount(it.bid, it.amountBid) }

        mergeOrderBook(askPrices, bidPrices)
        publishDepthChart()
    }

    /**
     * Stopping the local ticker poll here keeps it from running after polling is cleared.
     */
    override fun clearTickerPolling() {
        super.clearTickerPolling()
        periodicTickersDisposable?.dispose()
    }
}
