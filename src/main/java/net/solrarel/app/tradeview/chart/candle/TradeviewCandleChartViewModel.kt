/*
 * Holds the candle chart's screen state. It loads price history into an LceState and keeps a live
 * last candle built from trades passed in through pushTrade. loadPriceHistory clears the candle
 * seeds, and a successful load seeds initialLastCandle from the result. Each later trade is merged
 * on an io thread into recentLastCandle, or into the seed when none exists yet, and the new candle
 * is posted to lastCandle. Interval, chart type and indicators are read from saved settings and
 * written back when changed. Trades are dropped until both an interval and a seed candle are
 * present.
 */
package net.solrarel.app.tradeview.chart.candle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import app.net2.DateTimeUtils
import app.error.UseCaseError
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import app.common.lce.LceState
import net.solrarel.commondomain.usecase.SelectTradingPairUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.local.enums.ChartIntervalType
import net.solrarel.data.model.local.enums.ChartStudyType
import net.solrarel.data.model.local.enums.ChartType
import net.solrarel.data.model.remote.PriceHistory
import net.solrarel.data.model.remote.Trade
import net.solrarel.data.useCase.api.ChartHistoryUseCase
import net.solrarel.data.useCase.domain.SelectedChartTypeUseCase
import net.solrarel.data.useCase.domain.SelectedIndicatorsUseCase
import net.solrarel.data.useCase.domain.SelectedIntervalUseCase
import net.solrarel.data.useCase.domain.SetChartTypeUseCase
import net.solrarel.data.useCase.domain.SetIntervalUseCase
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class TradeviewCandleChartViewModel(
    private val getSelectedIndicators: SelectedIndicatorsUseCase,
    private val getSelectedInterval: SelectedIntervalUseCase,
    private val saveSelectedInterval: SetIntervalUseCase,
    private val getSelectedChartType: SelectedChartTypeUseCase,
    private val saveSelectedChartType: SetChartTypeUseCase,
    private val getPriceHistory: ChartHistoryUseCase,
    private val getSelectedTradingPair: SelectTradingPairUseCase,
) : BaseViewModel() {
    companion object {
        /**
         * Only logs; the stream's retry keeps it alive after the error.
         */
        private object LastCandleErrorHandler : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                logError(t)
            }

            private fun logError(t: Throwable) {
                timber.log.Timber.Forest.e(t, "[app] last candle stream error")
            }
        }
    }

    private val _state = MutableLiveData<LceState<TradeviewCandleChartState>>()
    /**
     * A hot processor: trades pushed while nothing is subscribed are lost, which is why the
     * subscription is set up in init.
     */
    private val lastCandleStream =
        io.reactivex.rxjava3.processors.PublishProcessor.create<Trade>()
    private val _lastCandle = MutableLiveData<PriceHistory>()
    private val indicatorsLiveData = MutableLiveData<List<ChartStudyType>>()
    private val intervalLiveData = MutableLiveData<ChartIntervalType>()
    private val chartTypeLiveData = MutableLiveData<ChartType>()

    private var tradingPair: String? = null
    /**
     * initialLastCandle is the seed from loaded history; recentLastCandle is the candle built from
     * trades and wins over the seed when set. Both are only touched under a lock on this view
     * model.
     */
    private var initialLastCandle: PriceHistory? = null
    private var recentLastCandle: PriceHistory? = null

    private var lastCandleDisposable: Disposable? = null

    val chartType: MutableLiveData<ChartType> get() = chartTypeLiveData
    val indicators: MutableLiveData<List<ChartStudyType>> get() = indicatorsLiveData
    val interval: MutableLiveData<ChartIntervalType> get() = intervalLiveData
    val lastCandle: LiveData<PriceHistory> get() = _lastCandle
    val state: LiveData<LceState<TradeviewCandleChartState>> get() = _state

    init {
        setupLastCandleStream()
    }

    private fun setupLastCandleStream() {
        // Disposing first keeps a repeated call from leaving two subscribers that would each merge
        // every trade.
        lastCandleDisposable?.dispose()
        lastCandleDisposable = lastCandleStream.observeOn(Schedulers.io())
            .doOnNext { trade -> synchronized(this) {
                val interval = intervalLiveData.value
                val priceHistory = recentLastCandle ?: initialLastCandle
                // If any of these values is null the trade is skipped silently and no candle is
                // posted.
                if (interval != null &&
                    priceHistory != null &&
                    priceHistory!!.high != null &&
                    priceHistory!!.low != null &&
                    priceHistory!!.time != null &&
                    trade.price != null &&
                    trade.amount != null &&
                    trade.timestamp != null &&
                    trade.id != null
                ) {
                    val candleStartDateTime = DateTimeUtils.parseDateTime(priceHistory!!.time!!)
                    val candleEndDateTime = candleStartDateTime.plusSeconds(interval.apiInterval)
                    // The trade timestamp is in seconds and is scaled to milliseconds in UTC.
                    val tradeDateTime = DateTime(DateTimeZone.UTC).withMillis(trade.timestamp!! * 1000L)
                    val time = DateTimeUtils.formatDateTime(candleStartDateTime)
                    val intervalMillis = interval.apiInterval * 1000L
                    // Integer division floors the trade's offset to whole intervals: with a candle
                    // starting 10:00, a 60 s interval and a trade at 10:02:30, 150000 / 60000 = 2,
                    // giving a start of 10:02:00.
                    val tradeCandleStart = candleStartDateTime.plus((tradeDateTime.millis - candleStartDateTime.millis) / intervalMillis * intervalMillis)
                    val startOfSecondCandle = DateTimeUtils.formatDateTime(tradeCandleStart)
                    // A trade at or past the end of the current candle opens a new candle,
                    // otherwise it is merged into the current one.
                    val newLastCandle =
                        if (!tradeDateTime.isBefore(candleEndDateTime)) {
                            // The new candle takes open, high, low and close from this one trade
                            // and its volume from the trade's amount. Its time is the start of the
                            // interval that holds the trade.
                            PriceHistory(
                                volume = trade.amount!!.toDouble(),
                                high = trade.price!!.toDouble(),
                                low = trade.price!!.toDouble(),
                                time = startOfSecondCandle,
                                close = trade.price!!.toDouble(),
                                open = trade.price!!.toDouble(),
                            )
                        } else {
                            // Any trade before the candle end, including one before its start, is
                            // merged here: volume adds up, high and low widen, close becomes the
                            // trade price, and open and time stay the same.
                            PriceHistory(
                                volume = priceHistory!!.volume + trade.amount!!.toDouble(),
                                high = Math.max(trade.price!!.toDouble(), priceHistory!!.high!!),
                                low = Math.min(trade.price!!.toDouble(), priceHistory!!.low!!),
                                time = time,
                                close = trade.price!!.toDouble(),
                                open = priceHistory!!.open,
                            )
                        }
                    // The new candle becomes the base for the next trade.
                    recentLastCandle = newLastCandle
                    // postValue is used because this runs on an io thread.
                    _lastCandle.postValue(newLastCandle)
                }
            } }
            .doOnError(LastCandleErrorHandler)
            .retry().onErrorComplete().subscribe()
    }

    fun pushTrade(trade: Trade) = lastCandleStream.onNext(trade)

    fun loadSelectedSettings() {
        // postValue lets this run off the main thread, but the values reach observers later, not
        // on return.
        intervalLiveData.postValue(getSelectedInterval(Unit))
        chartTypeLiveData.postValue(getSelectedChartType(Unit))
        // Entries that are not ChartStudyType are dropped.
        indicatorsLiveData.postValue(getSelectedIndicators(Unit).filterIsInstance<ChartStudyType>())
    }

    fun updateIndicators(indicators: List<*>) {
        // Unlike loadSelectedSettings this sets the value directly, so it must be called on the
        // main thread.
        indicatorsLiveData.value = indicators.filterIsInstance<ChartStudyType>()
    }

    fun onReady() {}

    override fun onCleared() {
        super.onCleared()
        // The use cases and the trade stream are disposed so none of them delivers after the view
        // model is gone.
        getSelectedTradingPair.dispose()
        getPriceHistory.dispose()
        lastCandleDisposable?.dispose()
    }

    fun loadPriceHistory(
        promiseId: String,
        chartIntervalType: ChartIntervalType,
        resolution: String,
        tradingPair: String,
        from: String,
        to: String
    ) {
        val chartHistoryParams =
            ChartHistoryUseCase.ChartHistoryParams(
                chartIntervalType = chartIntervalType,
                resolution = resolution,
                tradingPair = tradingPair,
                from = from,
                to = to
            )
        timber.log.Timber.Forest.d("[app] tradeview price getPriceHistory:%s", chartHistoryParams)
        this.tradingPair = tradingPair
        // Clearing both seeds makes trades that arrive before the new history be dropped rather
        // than merged into a candle from the previous request.
        synchronized(this) {
            initialLastCandle = null
            recentLastCandle = null
        }
        getPriceHistory.dispose()
        getPriceHistory.subscribeSingle(
            PriceHistoryObserver(promiseId, chartIntervalType),
            chartHistoryParams,
            SchedulerTransformers.singleTransformer()
        )
    }

    fun setChartType(type: ChartType) {
        chartTypeLiveData.value = type
        saveSelectedChartType(type)
    }

    fun setInterval(chartIntervalType: ChartIntervalType) {
        saveSelectedInterval(chartIntervalType)
        // The state is reset to an empty LceState before the new interval is published, so
        // observers of the interval do not see the old history alongside it.
        _state.value = LceState()
        intervalLiveData.value = chartIntervalType
    }

    /**
     * Carries the promise id and interval of one request into the resulting state, so the page's
     * matching promise can be answered.
     */
    inner class PriceHistoryObserver(
        private val promiseId: String,
        private val chartIntervalType: ChartIntervalType
    ) : io.reactivex.rxjava3.observers.DisposableSingleObserver<ChartHistoryUseCase.ChartHistoryResult>() {
        override fun onStart() {
            // Earlier data is kept while loading; if the state has no value yet it stays null.
            _state.value = _state.value?.copy(isLoading = true, error = null)
            timber.log.Timber.Forest.d("[app] tradeview price onStart:%s", _state.value)
        }

        override fun onError(e: Throwable) {
            // The error replaces the whole state, so any earlier history is dropped.
            val uiError = UseCaseError("", e, Unit)
            _state.value = LceState(isLoading = false, data = null, error = uiError)
            timber.log.Timber.Forest.d("[app] tradeview price onError lce:%s", _state.value)
        }

        override fun onSuccess(result: ChartHistoryUseCase.ChartHistoryResult) {
            handleResponse(result)
        }

        private fun handleResponse(result: ChartHistoryUseCase.ChartHistoryResult) {
                // Seeding under the shared lock means the next trade builds on this candle, since
                // recentLastCandle was cleared when the load began.
                synchronized(this@TradeviewCandleChartViewModel) { initialLastCandle = result.lastCandle }
                val priceHistory = result.history
                _state.value = LceState(
                    data = TradeviewCandleChartState(
                        promiseId = promiseId,
                        type = chartIntervalType,
                        priceHistory = priceHistory,
                        lastCandle = result.lastCandle,
                    ),
                    isLoading = false,
                    error = null
                )
        }
    }
}
