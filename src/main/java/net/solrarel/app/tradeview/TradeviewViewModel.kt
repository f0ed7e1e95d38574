/*
 * Drives a trading-pair detail screen: it loads the pair, its currencies, tickers and settings
 * through a use case, turns them into formatted display state, and refreshes ticker prices on a
 * timer while the screen is started. State goes out through the state LiveData, and one-time
 * actions (dialogs, navigation, dashboard refresh) go out through the events stream. The selected
 * pair and the currency list from the last successful load are cached, and the ticker refresh,
 * price alerts, chart opening and header price formatting all do nothing until that first load has
 * filled them. onStart starts loading and polling, onStop stops polling, and onCleared disposes
 * every subscription.
 */
package net.solrarel.app.tradeview

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEvent3
import app.navigation.ChartType2
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import net.solrarel.data.model.local.enums.ChartType
import app.error.UseCaseError
import app.util.CurrencyFormatter
import app.util.formatChange
import app.util.getChangeColor
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.InterruptedIOException
import java.math.BigDecimal
import java.security.ProviderException
import java.security.UnrecoverableKeyException
import java.util.concurrent.TimeUnit
import app.links.AppLinks
import app.common.SingleLiveEvent
import net.solrarel.app.R
import net.solrarel.app.settings.notifications.addpricealert.AddPriceAlertPayload
import net.solrarel.app.tradeview.fullscreen.TradeviewFullscreenPayload
import net.solrarel.appdomain.useCase.TradeViewUseCase
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.common.extensions.withLinkText as markLinkText
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.tradingpair.FavoritePair
import net.solrarel.data.useCase.api.AddFavoritePairUseCase
import net.solrarel.data.useCase.api.GetPairWithUserData
import net.solrarel.data.useCase.api.GetTickersUseCase
import app.files.ScreenContext
import retrofit2.Response
import app.common.lce.LceState

/**
 * Holds both the long-lived screen state and the one-shot events. All subscriptions it owns are
 * disposed in onCleared.
 */
class TradeviewViewModel(
    private val getTradeviewModel: TradeViewUseCase,
    private val getTickers: GetTickersUseCase,
    private val addFavoritePair: AddFavoritePairUseCase,
    private val deleteFavoritePair: GetPairWithUserData,
    private val resourceProvider: ScreenContext,
    private val analytics: AnalyticsTracker,
) : BaseViewModel() {

    private val _state = MutableLiveData<LceState<TradeviewState>>()
    val state: LiveData<LceState<TradeviewState>>
        get() = _state

    /**
     * SingleLiveEvent is used so dialogs and navigation are delivered once, not replayed to a new
     * observer after a configuration change.
     */
    private val _event = SingleLiveEvent<TradeviewEvent>()
    val events: LiveData<TradeviewEvent>
        get() = _event

    /**
     * Supplies the pair to open on the first load only; TradingPairObserver clears it after a
     * successful load, so later reloads send a null pair to the use case.
     */
    private var payload: TradeviewPayload? = null
    private var periodicTickersDisposable: Disposable? = null
    private var tradingPair: TradingPair? = null
    private var currencies: List<Currency>? = null
    /**
     * Limits the load-error retry in TradingPairObserver to one attempt per failure streak; it is
     * reset on success and after the retry's own failure.
     */
    private var retriedAfterLoadError = false

    fun setPayload(payload: TradeviewPayload) {
        this.payload = payload
    }

    /**
     * Does nothing until a load has stored a trading pair.
     */
    fun addPriceAlert() {
        val currentTradingPair = tradingPair
        if (currentTradingPair != null) {
            _event.value = AddPriceAlertEvent(AddPriceAlertPayload(currentTradingPair))

        }
    }

    /**
     * Page index 0 maps to the candle chart, and any other index maps to depth. Only the candle
     * case is reported to analytics.
     */
    fun openChart(currentItem: Int) {
        val currentTradingPair = tradingPair
        if (currentTradingPair != null) {
            val payload = TradeviewFullscreenPayload(
                currentTradingPair.pair,
                if (currentItem == 0) ChartType2.CANDLE else ChartType2.DEPTH
            )
            _event.value = OpenFullscreenEvent(payload)
            if (currentItem == 0) analytics.identifyUser(AnalyticsEvent3.FullScreenGraphEvent.createFullScreenGraphEvent())
        }
    }

    /**
     * With no loaded data there is no pair to toggle, so the call returns without any request.
     */
    fun toggleFavorite() {
        val state = _state.value?.data ?: return
        val isFavorite = state.selectedTradingPair.isFavorite
        val selectedPair = state.selectedTradingPair.pair

        // Both requests are disposed first so a still-pending add or delete cannot deliver its
        // callback after this newer toggle. The loading copy keeps the current data on screen.
        addFavoritePair.dispose()
        deleteFavoritePair.dispose()
        _state.value = _state.value?.copy(isLoading = true)

        if (isFavorite) {
            deleteFavoritePair.subscribeSingle(
                object : DisposableSingleObserver<Response<Any>>() {
                    override fun onSuccess(t: Response<Any>) {
                        // A non-2xx response counts as failure: the favorite flag is set back to
                        // true and loading is cleared, and no reload happens.
                        if (t.isSuccessful) {
                            // On success, the reload refreshes trading pairs without the
                            // auto-staking dialog (onTradingPairChange is false), and the flag is
                            // then set to the new value.
                            loadTradeview(true, false)
                            updateFavoriteState(false)
                        } else {
                            updateFavoriteState(true)
                            _state.value = _state.value?.copy(isLoading = false)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Timber.Forest.e(e, "[app] favorite response failed to delete")
                        updateFavoriteState(true)
                        _state.value = _state.value?.copy(isLoading = false)
                    }
                },
                GetPairWithUserData.Params(selectedPair),
                SchedulerTransformers.defaultSchedulers()
            )
        } else {
            addFavoritePair.subscribeSingle(
                object : DisposableSingleObserver<FavoritePair>() {
                    override fun onSuccess(t: FavoritePair) {
                        Timber.Forest.d("[app] favorite response add:$t")
                        loadTradeview(true, false)
                        updateFavoriteState(true)
                    }

                    override fun onError(e: Throwable) {
                        Timber.Forest.e(e, "[app] favorite response failed to add")
                        updateFavoriteState(false)
                        _state.value = _state.value?.copy(isLoading = false)
                    }
                },
                AddFavoritePairUseCase.Params(selectedPair),
                SchedulerTransformers.defaultSchedulers()
            )
        }
    }

    /**
     * The dashboard refresh is posted before the data check, so it is sent even when there is no
     * data to update. postValue delivers it on the main thread later, not at once.
     */
    private fun updateFavoriteState(isFavorite: Boolean) {
        _event.postValue(RefreshDashboard.INSTANCE)

        val currentState = _state.value?.data ?: return

        _state.value = LceState(
            isLoading = false,
            data = _state.value?.data?.copy(
                selectedTradingPair = currentState.selectedTradingPair.copy(
                    isFavorite = isFavorite
                )
            )
        )
    }

    /**
     * Disposing first means only the newest load's observer can write state, so an older, slower
     * response cannot overwrite a newer one.
     */
    fun loadTradeview(refreshTradingPairs: Boolean = false, onTradingPairChange: Boolean) {
        getTradeviewModel.dispose()
        getTradeviewModel.subscribeSingle(
            TradingPairObserver(onTradingPairChange), TradeViewUseCase.Params(
                refreshTradingPairs, payload?.tradingPair
            ),
            SchedulerTransformers.defaultSchedulers()
        )
    }

    private fun startPeriodicRefresh() {
        periodicTickersDisposable?.dispose()
        // The first ticker fetch comes 5 seconds after start, then one every 15 seconds. Each tick
        // starts a new ticker request on the main thread. Any earlier timer is disposed, so
        // repeated starts do not stack.
        periodicTickersDisposable = Observable.interval(
            5,
            15,
            TimeUnit.SECONDS
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                getTickers.subscribeSingle(
                    TickersObserver(),
                    GetTickersUseCase.GetTickersParams(),
                    SchedulerTransformers.defaultSchedulers()
                )
            }
    }

    fun onStart() {
        // A start counts as a pair change, so this load may show the auto-staking dialog. Trading
        // pairs are not force-refreshed here (refreshTradingPairs keeps its default false).
        loadTradeview(onTradingPairChange = true)
        startPeriodicRefresh()
    }

    /**
     * Reloads the screen after a pair, currency, verification or general refresh. notify lets
     * this load show the auto-staking dialog, as a pair change does.
     */
    fun refreshDefaults(notify: Boolean) {
        loadTradeview(refreshTradingPairs = true, onTradingPairChange = notify)
    }

    /**
     * Formats an arbitrary price for the header using the counter currency's symbol and the pair's
     * counterDecimals. It is a no-op until a load has cached both the pair and the currency list.
     */
    fun emitFormattedPrice(price: Double) {
        currencies?.let { currencies ->
            tradingPair?.let { pair ->
                currencies.firstOrNull { currency ->
                    currency.code.equals(pair.counter, true)
                }!!.let { counterCurrency ->
                    val symbol = counterCurrency.currencySymbol
                    val decimals = pair.counterDecimals
                    val formattedPrice =
                        CurrencyFormatter.formatCurrency(BigDecimal(price), symbol, decimals, true)
                    _event.value = TradeviewUpdateHeaderEvent(formattedPrice)
                }
            }
        }
    }

    fun trackScreen() {
        analytics.identifyUser(AnalyticsEvent3.SelectTradingPairEvent.create("Tradeview"))
    }

    /**
     * Polling stops while the screen is stopped. onStart starts it again.
     */
    override fun onStop() {
        super.onStop()
        periodicTickersDisposable?.dispose()
    }

    override fun onCleared() {
        super.onCleared()
        getTradeviewModel.dispose()
        getTickers.dispose()
        periodicTickersDisposable?.dispose()
        addFavoritePair.dispose()
        deleteFavoritePair.dispose()
    }

    /**
     * Builds the localized 24h strings for one pair. Codes are matched ignoring case, so pair
     * counter "EUR" finds a currency with code "eur". If no ticker matches the pair, high, low,
     * volume, open and last all fall back to zero and are still formatted.
     */
    private fun buildPriceData(
        allTickers: List<Ticker>,
        currencies: List<Currency>,
        pair: TradingPair
    ): PriceData {

        val baseCurrency = currencies.firstOrNull { it.code.equals(pair.base, true) }
        val counterCurrency = currencies.firstOrNull { it.code.equals(pair.counter, true) }
        val currencySymbol = counterCurrency?.currencySymbol
        val decimals = pair.counterDecimals
        val ticker = allTickers.firstOrNull { it.pair.equals(pair.pair, true) }

        val highPriceStr =
            CurrencyFormatter.formatCurrency(ticker?.high ?: BigDecimal.ZERO, currencySymbol, decimals, true)
        val lowPriceStr =
            CurrencyFormatter.formatCurrency(ticker?.low ?: BigDecimal.ZERO, currencySymbol, decimals, true)
        // Volume is shown in the base currency's code with 0 decimals. Prices use the counter
        // currency's symbol and counterDecimals.
        val volumeStr = CurrencyFormatter.formatCurrency(
            ticker?.volume ?: BigDecimal.ZERO,
            baseCurrency?.code,
            0,
            true,
            true
        )
        val open = ticker?.open ?: BigDecimal.ZERO
        val last = ticker?.last ?: BigDecimal.ZERO
        // formatChange is given last and open, and returns a pair: the Boolean picks the color
        // through getChangeColor and the String is the displayed change.
        val priceChange =
            formatChange(last.toDouble(), open.toDouble(), currencySymbol, decimals)
        val lastPrice = CurrencyFormatter.formatCurrency(last, currencySymbol, decimals, true)
        val highPriceWithTag = resourceProvider.getFormattedString(
            R.string.trading_view_high24,
            highPriceStr
        )
        val lowPriceWithTag = resourceProvider.getFormattedString(
            R.string.trading_view_low24,
            lowPriceStr
        )
        val volumeWithTag = resourceProvider.getFormattedString(
            R.string.trading_view_vol24,
            volumeStr
        )

        return PriceData(
            highPrice = highPriceWithTag,
            lowPrice = lowPriceWithTag,
            volume = volumeWithTag,
            lastPrice = lastPrice,
            priceChangeWithIndicator = priceChange
        )
    }

    /**
     * Handles one full screen load. onTradingPairChange decides whether this load may raise the
     * auto-staking dialog.
     */
    private inner class TradingPairObserver(private val onTradingPairChange: Boolean) :
        DisposableSingleObserver<TradeViewUseCase.Result>() {

        override fun onStart() {
            // Replaces the whole state with a loading state, so during a full reload observers see
            // loading rather than the previous data.
            _state.value = LceState(isLoading = true)
        }

        override fun onSuccess(result: TradeViewUseCase.Result) {

            // These cached values are what TickersObserver, addPriceAlert, openChart and
            // emitFormattedPrice read later.
            tradingPair = result.tradingPair
            currencies = result.currencies

            // For base "BTC" and counter "EUR" the toolbar pair title is "BTC/EUR".
            val currencyPairTitle = "${result.tradingPair.base}/${result.tradingPair.counter}"
            val priceData = buildPriceData(result.tickers, result.currencies, result.tradingPair)

            val priceChangeColor = getChangeColor(priceData.priceChangeWithIndicator.first)

            val currentCurrency = currencies?.firstOrNull { currency ->
                currency.code.equals(result.tradingPair.base, true)
            }

            // Falls back to the generic screen title when the base currency is not in the currency
            // list.
            val currentTitle = currentCurrency?.name ?: resourceProvider.getString(R.string.tradeview)

            _state.value = LceState(
                isLoading = false,
                data = TradeviewState(
                    toolbarTradingPairTitle = currencyPairTitle,
                    toolbarTitle = currentTitle,
                    highPrice = priceData.highPrice,
                    lowPrice = priceData.lowPrice,
                    volume = priceData.volume,
                    lastPrice = priceData.lastPrice,
                    priceChange = priceData.priceChangeWithIndicator.second,
                    priceChangeColorResId = priceChangeColor,
                    selectedTradingPair = result.tradingPair,
                    showRiskDisclaimer = result.settings.showVaspInvestmentRiskWarning,
                    riskDisclaimerUrl = result.settings.vaspInvestmentRiskWarningUrl ?: "",
                )
            )

            // The dialog is only built when the pair is auto-staking and this load came from a
            // start or a notifying refresh. Toggling a favorite and the error retry pass false.
            if (result.isAutoStaking && onTradingPairChange) {
                val title = resourceProvider.getFormattedString(R.string.earn_auto_staking_reward_title, result.reward)
                val link = resourceProvider.getString(R.string.earn_auto_staking_reward_description_action)
                val description = resourceProvider.getString(R.string.earn_auto_staking_reward_description)
                val formattedDescription =
                    String.format(description, result.reward, result.rewardCurrency.orEmpty())
                // The link text is marked inside the formatted description, then located by
                // indexOf in the marked string, so the clickable span covers exactly the link's
                // characters.
                val markedDescription = formattedDescription.markLinkText(link)
                val spannableString = SpannableString(markedDescription)
                val linkStartIndex = markedDescription.indexOf(link)
                spannableString.setSpan(
                    FaqLinkSpan(this@TradeviewViewModel),
                    linkStartIndex,
                    linkStartIndex + link.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                _event.value = ShowAutoStakingDialog(title = title, subtitle = spannableString)
            }

            // payload is only valid for first load
            payload = null
            retriedAfterLoadError = false
        }

        /**
         * Three failure types (key recovery, provider and interrupted I/O) trigger a single silent
         * reload. Any other error, or a second failure in a row, shows the error state with no
         * data.
         */
        override fun onError(e: Throwable) {
            Timber.Forest.e(e)
            // reload once on keystore and interrupted I/O failures
            if ((e is UnrecoverableKeyException || e is InterruptedIOException || e is ProviderException) &&
                !retriedAfterLoadError
            ) {
                retriedAfterLoadError = true
                loadTradeview(onTradingPairChange = false)
                return
            }
            retriedAfterLoadError = false

            // The error state has loading off and null data.
            _state.value = LceState(false, null, UseCaseError("", e, Unit))

        }
    }

    /**
     * Nested rather than inner, so it gets the view model through its constructor. Clicking the
     * span emits an event to open the staking FAQ page built by AppLinks.
     */
    private class FaqLinkSpan(private val model: TradeviewViewModel) : ClickableSpan() {
        override fun onClick(widget: View) {
            model._event.value = OpenUrlEvent(AppLinks.buildApiUrl("/faq/what-is-example-earn-staking/"))
        }
    }

    /**
     * Handles the periodic ticker refresh. Unlike a full load, it only updates price fields and
     * keeps the rest of the state.
     */
    private inner class TickersObserver : DisposableSingleObserver<List<Ticker>>() {
        override fun onStart() {
            // The loading flag is set while the current data is kept, so the screen does not blank
            // during polling.
            _state.value = LceState(isLoading = true, data = _state.value?.data)
        }

        override fun onSuccess(tickers: List<Ticker>) {

            // Until a full load has cached the pair and currencies, tickers cannot be matched or
            // formatted, so the result is dropped.
            val currentTradingPair = tradingPair ?: return
            val currentCurrencies = currencies ?: return
            val priceData = buildPriceData(tickers, currentCurrencies, currentTradingPair)
            val priceChangeColor = getChangeColor(priceData.priceChangeWithIndicator.first)

            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data?.copy(
                    highPrice = priceData.highPrice,
                    lowPrice = priceData.lowPrice,
                    volume = priceData.volume,
                    lastPrice = priceData.lastPrice,
                    priceChange = priceData.priceChangeWithIndicator.second,
                    priceChangeColorResId = priceChangeColor
                )
            )
        }

        override fun onError(e: Throwable) {
            Timber.Forest.e(e)
            // A failed ticker refresh clears the loading flag and keeps the loaded data.
            _state.value = LceState(false, _state.value?.data, UseCaseError("", e, Unit))
        }
    }

    /**
     * Holds display-ready strings. In priceChangeWithIndicator, first picks the change color and
     * second is the text shown.
     */
    private data class PriceData(
        val highPrice: String,
        val lowPrice: String,
        val volume: String,
        val lastPrice: String,
        val priceChangeWithIndicator: Pair<Boolean, String>
    )
}
