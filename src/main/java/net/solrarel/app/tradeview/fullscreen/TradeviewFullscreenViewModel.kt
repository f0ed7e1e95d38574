/*
 * Drives the fullscreen chart screen through state, which holds the loaded pairs inside an
 * LceState, and event, which sends one-shot OnFinishWithResult results. loadTradingPair seeds the
 * state. loadTradeScreen and reload then run the trading-pairs use case, and TradeScreenObserver
 * writes loading, result or error back into the state. The use case is disposed in both release
 * and onCleared.
 */
package net.solrarel.app.tradeview.fullscreen

import app.analytics.AnalyticsEvent3
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.lce.LceState
import app.common.SingleLiveEvent
import net.solrarel.appdomain.model.TradeScreenType
import net.solrarel.appdomain.useCase.TradingPairsUseCase
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.SchedulerTransformers
import app.error.UseCaseError
import net.solrarel.app.base.BaseViewModel

class TradeviewFullscreenViewModel(
    private val getTradeFullScreenModel: TradingPairsUseCase,
    private val analytics: AnalyticsTracker
) : BaseViewModel() {

    private val _state = MutableLiveData<LceState<TradeviewFullscreenState>>()
    private val _event = SingleLiveEvent<TradeviewFullscreenEvent>()
    /**
     * Set by loadTradingPair or loadTradeScreen. Because it is lateinit, calling reload before
     * either of them throws.
     */
    private lateinit var tradingPair: String

    override fun release() {
        super.release()
        getTradeFullScreenModel.dispose()
    }

    val event: LiveData<TradeviewFullscreenEvent>
        get() = _event

    val state: LiveData<LceState<TradeviewFullscreenState>>
        get() = _state

    fun loadTradingPair(tradingPair: String) {
        this.tradingPair = tradingPair
        // Seeds non-null data. handleResult copies from the current data, so without this seed a
        // successful result would leave the state's data null.
        _state.value = LceState(true, TradeviewFullscreenState(emptyList(), null))
    }

    override fun onCleared() {
        super.onCleared()
        getTradeFullScreenModel.dispose()
    }

    fun emitFinishWithResult(actionType: FullscreenAction, tradeType: TradeScreenType? = null) {
        // Nothing is emitted while no pair is selected, for example before the first successful
        // load.
        _state.value?.data?.selectedTradingPair?.let {
            _event.value = OnFinishWithResult(actionType, it, tradeType)
        }
    }

    fun loadTradeScreen(tradingPair: String) {
        this.tradingPair = tradingPair
        // Each call passes a fresh inner observer, and that observer writes into this view model's
        // _state.
        getTradeFullScreenModel.subscribeSingle(
            TradeScreenObserver(),
            TradingPairsUseCase.TradingPairsParams(tradingPair = this.tradingPair),
            SchedulerTransformers.singleTransformer()
        )
    }

    fun trackScreenView() {
        analytics.track(
            AnalyticsEvent3.SelectTradingPairEvent.create("FullScreenGraphView")
        )
    }

    fun reload() {
        // Reloads with the last pair passed to loadTradingPair or loadTradeScreen.
        loadTradeScreen(tradingPair)
    }

    /**
     * Drops a request still in flight, so its result is not shown; reload() can start a new one.
     */
    fun cancelReload() {
        getTradeFullScreenModel.clear()
    }

    inner class TradeScreenObserver : DisposableSingleObserver<TradingPairsUseCase.TradingPairsResult>() {

        override fun onStart() {
            super.onStart()
            // Marks the state as loading but keeps any earlier data, so a reload still shows the
            // old list while it runs.
            _state.value = LceState(true, _state.value?.data)
        }

        override fun onSuccess(result: TradingPairsUseCase.TradingPairsResult) = handleResult(result)

        private fun handleResult(result: TradingPairsUseCase.TradingPairsResult) {
            // If _state has no data yet, the copy is skipped and the new state carries null data.
            val state = _state.value?.data?.copy(
                tradingPairs = result.tradingPairs,
                selectedTradingPair = result.selectedTradingPair,
            )
            _state.value = LceState(false, state)
        }

        /**
         * The loading flag is cleared here as well, so the screen stops showing progress when the
         * load fails.
         */
        override fun onError(e: Throwable) {
            // On error the current data is kept alongside the error.
            _state.value = LceState(false, _state.value?.data, UseCaseError("", e, Unit))
        }
    }
}
