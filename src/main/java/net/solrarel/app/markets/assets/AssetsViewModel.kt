/*
 * Shows a market assets list that polls a market overview use case every five seconds while the
 * screen is both resumed and unlocked. Each result becomes adapter rows: asset items, plus a risk
 * disclaimer row when the result asks for one. The filter or search query is then applied, and the
 * outcome is published as an LceState. The unfiltered rows are kept in assetsAll, so filter and
 * search changes are applied locally without a new request. The fields selectedFilter,
 * showRiskDisclaimer and riskDisclaimerUrl are shared between the observer callbacks and the user
 * actions.
 */
package net.solrarel.app.markets.assets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import com.github.mikephil.charting.data.Entry
import app.error.UseCaseError
import app.filters.Filters
import app.util.CurrencyFormatter
import app.util.computeChange
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import app.common.lce.LceState
import app.common.SingleLiveEvent
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.app.markets.assets.adapter.AdapterItem
import net.solrarel.app.markets.assets.adapter.AssetItem
import net.solrarel.app.markets.assets.adapter.RiskItem
import net.solrarel.app.markets.assets.adapter.SectionTag
import net.solrarel.commondomain.model.FilterSubItem
import net.solrarel.commondomain.model.PricePeriod
import net.solrarel.commondomain.usecase.MarketOverviewUseCase
import net.solrarel.common.extensions.normalize
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.LogoSize
import net.solrarel.data.model.remote.Price
import net.solrarel.data.model.remote.PriceHistory
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.earn.EarnOption
import app.files.ScreenContext
import java.util.concurrent.TimeUnit

class AssetsViewModel(private val getAssetsModel: MarketOverviewUseCase,
                      private val resourceProvider: ScreenContext
) : BaseViewModel() {

    /**
     * Holds the single screen state: assetsAll is the last full row list, and assets is the subset
     * currently shown after filtering or search.
     */
    private val _state = MutableLiveData<LceState<AssetsState>>()
    val state: LiveData<LceState<AssetsState>>
        get() = _state
    /**
     * One-shot navigation event; search posts AssetsRoute.INSTANCE on every call.
     */
    private val _event = SingleLiveEvent<AssetsRoute>()
    val event: LiveData<AssetsRoute>
        get() = _event

    /**
     * Disposed on pause, lock, clear and at the start of every scheduleRefresh, so at most one
     * polling chain runs from this container.
     */
    private var disposables = CompositeDisposable()
    /**
     * Polling starts only when both isResumed and isUnlocked are true; whichever of onResume or
     * unlock happens second starts it.
     */
    private var isResumed = false
    private var isUnlocked = false
    /**
     * Copies of the last successful result's disclaimer settings, read by filterItems and
     * searchItems outside onSuccess; until the first success no risk row is added.
     */
    private var showRiskDisclaimer = false
    private var riskDisclaimerUrl = ""
    /**
     * Remembered across polling ticks and applied to every result; search resets it to the All
     * filter.
     */
    var selectedFilter: FilterSubItem = Filters.currencyAll

    init {
        // Starts in INIT with the five filters in display order, nothing selected but All, and
        // empty asset lists.
        _state.value = LceState(
            data = AssetsState(
                AssetsUiState.INIT,
                scrollToTop = false,
                clearSwipeStates = false,
                marketCurrency = "",
                marketCurrencies = emptyList(),
                searchQuery = "",
                filters = listOf(
                    Filters.currencyAll,
                    Filters.currencyTopGainers,
                    Filters.currencyTopLosers,
                    Filters.currencyNewlyListed,
                    Filters.currencyPopularAssets
                ),
                selectedFilter = Filters.currencyAll,
                assets = emptyList(),
                assetsAll = emptyList(),
                showRiskDisclaimer = false,
                riskDisclaimerUrl = ""
            )
        )
    }

    /**
     * Drops null closes; if fewer than two values remain, ten zeros are returned so the chart
     * still gets a flat line, e.g. closes [null, 5.0] leave one value and yield ten 0.0 entries.
     */
    private fun extractCloses(priceHistory: List<PriceHistory>): List<Double> {
        val closes = priceHistory.mapNotNull { it.close }
        return closes.takeIf { it.size >= 2 } ?: List(10) { 0.0 }
    }

    /**
     * Builds one AssetItem per price, in the order of prices, when its trading pair, base currency
     * and ticker are all found by case-insensitive match; a price missing any of them is skipped
     * silently. A single risk row is appended last when at least one asset was built and the
     * disclaimer is on.
     */
    private fun buildItems(
        showRiskDisclaimer: Boolean,
        riskDisclaimerUrl: String,
        tradingPairs: List<TradingPair>,
        currencies: List<Currency>,
        earnOptions: List<EarnOption>,
        newAssets: List<String>,
        tickers: List<Ticker>,
        prices: List<Price>,
        popularAssets: List<String>,
        animateGraph: Boolean,
        user: UserInfo
    ): List<AdapterItem> {
        val assets = mutableListOf<AdapterItem>()

        prices.forEach { price ->
            val pair = tradingPairs.firstOrNull {
                price.pair.equals(it.pair, true)
            } ?: return@forEach
            val currency = currencies.firstOrNull {
                it.code.equals(pair.base, ignoreCase = true)
            } ?: return@forEach
            val ticker = tickers.firstOrNull {
                it.pair.equals(pair.pair, true)
            } ?: return@forEach
            // The counter currency may be absent, in which case a null symbol is passed to the
            // formatter.
            val counterSymbol = currencies.firstOrNull {
                it.code.equals(pair.counter, true)
            }?.currencySymbol
            val last = CurrencyFormatter.formatCurrency(ticker.last, counterSymbol, pair.counterDecimals, true)
            // The closes are normalized and then turned into chart entries with the list index as
            // x, so each point is evenly spaced.
            val closes = extractCloses(price.history)
            val priceChange = computeChange(ticker.last.toDouble(), ticker.open.toDouble())
            // An earn offer replaces the chain type tags when the user can use earn
            val earnOption = earnOptions.firstOrNull { it.currency.equals(currency.code, true) }
            val tags = if (earnOption != null && user.isEarnEnabled) {
                listOf(
                    SectionTag(
                        String.format(resourceProvider.getString(R.string.earn_tag_title), earnOption.annualYieldInPercent),
                        "asset_tag_label",
                        false,
                        R.color.success_800,
                        R.drawable.bg_rounded_green_light
                    )
                )
            } else {
                currency.supportedChainTypes.map {
                    SectionTag(it, "asset_tag_label", false, R.color.button_filter_text_selector, R.drawable.button_tag)
                }
            }
            assets.add(AssetItem(
                priceHistory = closes.normalize().mapIndexed { index, value -> Entry(index.toFloat(), value.toFloat()) },
                animateGraph = animateGraph,
                price = last,
                priceChangeText = priceChange.priceChangeText,
                priceChange = priceChange.priceChange.toBigDecimal(),
                isPositiveChange = priceChange.isPositiveChange,
                currencyCode = currency.code,
                currencyName = currency.name,
                currencyLogo = currency.getLogo(LogoSize.LARGE),
                tradingPair = pair.pair,
                isNewAsset = newAssets.any { it.equals(currency.code, true) },
                newAssetOrder = newAssets.indexOfFirst { it.equals(currency.code, true) },
                isPopularAsset = popularAssets.any { it.equals(currency.code, true) },
                popularAssetOrder = popularAssets.indexOfFirst { it.equals(currency.code, true) },
                tags = tags
            ))
        }
        if (assets.isNotEmpty() && showRiskDisclaimer) {
            assets.add(RiskItem(riskDisclaimerUrl))
        }
        return assets
    }

    /**
     * The All filter returns the items unchanged, including any risk row already in them. Every
     * other filter keeps only AssetItem rows, sorting or selecting them, and an unknown param
     * yields an empty list. For example, changes 2.5, -1 and 0.3 sort to 2.5, 0.3, -1 under top
     * gainers.
     */
    private fun filterItems(showRiskDisclaimer: Boolean, riskDisclaimerUrl: String, items: List<AdapterItem>,
                            selectedFilter: FilterSubItem
    ): List<AdapterItem> {
        val filterList = when (selectedFilter.param) {
            Filters.currencyAll.param -> items
            Filters.currencyTopGainers.param -> items.filterIsInstance<AssetItem>()
                .sortedByDescending { it.priceChange }
            Filters.currencyTopLosers.param -> items.filterIsInstance<AssetItem>()
                .sortedBy { it.priceChange }
            Filters.currencyNewlyListed.param -> items.filterIsInstance<AssetItem>()
                .filter { it.isNewAsset }
                .sortedBy { it.newAssetOrder }
            Filters.currencyPopularAssets.param -> items.filterIsInstance<AssetItem>()
                .filter { it.isPopularAsset }
                .sortedBy { it.popularAssetOrder }
            else -> emptyList()
        }.toMutableList()

        // A fresh risk row is added for non-All filters because filterIsInstance removed the old
        // one, and adding it after sorting keeps it last; under All the input list already decides
        // whether it is there.
        if (filterList.isNotEmpty() && showRiskDisclaimer && selectedFilter != Filters.currencyAll) {
            filterList.add(RiskItem(riskDisclaimerUrl))
        }
        return filterList
    }

    /**
     * Matches the query as a case-insensitive substring of the code or the name, so "bt" matches
     * code "BTC". Any existing risk row is dropped and one is re-added from the stored fields, not
     * from parameters.
     */
    private fun searchItems(items: List<AdapterItem>, value: String): List<AdapterItem> {
        val filterList = items.filterIsInstance<AssetItem>()
            .filter { asset ->
                asset.currencyCode.contains(value, true) ||
                    asset.currencyName.contains(value, true)
            }.toMutableList<AdapterItem>()
        if (filterList.isNotEmpty() && showRiskDisclaimer) {
            filterList.add(RiskItem(riskDisclaimerUrl))
        }
        return filterList
    }

    override fun onCleared() {
        super.onCleared()
        // Stops polling when the ViewModel is destroyed.
        SchedulerTransformers.disposeAll(disposables)
    }

    /**
     * Polling restarts with graph animation only if the screen is already resumed; otherwise
     * onResume starts it.
     */
    override fun unlock() {
        isUnlocked = true
        if (isResumed) {
            scheduleRefresh(true)
        }
    }

    /**
     * Stops polling while locked; unlock restarts it.
     */
    override fun lock() {
        super.lock()
        isUnlocked = false
        SchedulerTransformers.disposeAll(disposables)
    }

    /**
     * A non-empty query always searches the full cached list and forces the All filter, so a
     * previously chosen filter is dropped. An empty query falls back to selectFilter(All), which
     * also clears searchQuery. The event is posted even when there is no state yet.
     */
    fun search(value: String) {
        val state = _state.value?.data
        state?.let { data ->
            if (value.isNotEmpty()) {
                selectedFilter = Filters.currencyAll
                val filteredItems = searchItems(data.assetsAll, value)
                _state.value = LceState(
                    false,
                    data.copy(
                        screenState = if (filteredItems.isEmpty()) AssetsUiState.EMPTY else AssetsUiState.CONTENT,
                        scrollToTop = true,
                        clearSwipeStates = false,
                        searchQuery = value,
                        selectedFilter = Filters.currencyAll,
                        assets = filteredItems.toList()
                    )
                )
            } else {
                selectFilter(Filters.currencyAll)
            }
        }
        _event.value = AssetsRoute.INSTANCE
    }

    /**
     * The unlock check comes before isResumed is set, so polling starts here only if unlock
     * already happened.
     */
    fun onResume() {
        if (isUnlocked) {
            scheduleRefresh(true)
        }
        isResumed = true
    }

    /**
     * Restarts polling without graph animation; refreshTradingPairs is sent with every tick of the
     * new chain, not only the first.
     */
    fun refresh(refreshTradingPairs: Boolean = false) {
        scheduleRefresh(false, refreshTradingPairs)
    }

    /**
     * Stopping polling here means no requests run in the background; onResume starts a new chain.
     */
    fun onPause() {
        SchedulerTransformers.disposeAll(disposables)
        isResumed = false
    }

    /**
     * Re-filters the cached assetsAll locally, clears any search query and asks the list to scroll
     * to the top and clear swipe states.
     */
    fun selectFilter(selectedFilter: FilterSubItem) {
        val value = _state.value
        val data = value?.data ?: return
        this.selectedFilter = selectedFilter
        val assets = filterItems(showRiskDisclaimer, riskDisclaimerUrl, data.assetsAll, selectedFilter)
        _state.value = LceState(
            false,
            data.copy(
                screenState = if (assets.isEmpty()) AssetsUiState.EMPTY else AssetsUiState.CONTENT,
                clearSwipeStates = true,
                scrollToTop = true,
                searchQuery = "",
                selectedFilter = selectedFilter,
                assets = assets
            )
        )
    }

    /**
     * Disposes any running chain first so ticks never overlap between chains. The interval fires
     * immediately and then every 5 seconds; count is 1 on the first tick, so only that tick builds
     * an observer with refresh true.
     */
    private fun scheduleRefresh(animateGraph: Boolean, refreshTradingPairs: Boolean = false) {
        SchedulerTransformers.disposeAll(disposables)
        var count = 0
        var animateGraphTemp = animateGraph

        // Polls every 5 seconds; only the first tick rebuilds the whole list
        disposables.add(Observable.interval(0, 5, TimeUnit.SECONDS)
            .doOnEach { count++ }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                getAssetsModel.execute(AssetsObserver(animateGraphTemp, count <= 1), MarketOverviewUseCase.Params(PricePeriod.ONE_DAY, refreshTradingPairs), SchedulerTransformers.singleTransformer())
                // Cleared after the first request, so only the first rebuild of a chain animates
                // the graphs.
                animateGraphTemp = false
            })
    }

    /**
     * With refresh true the observer shows the loader and replaces the shown list from the full
     * result; with refresh false it only updates rows already on screen.
     */
    inner class AssetsObserver(
        private val animateGraph: Boolean,
        private val refresh: Boolean
    ) : DisposableSingleObserver<MarketOverviewUseCase.Result>() {

        /**
         * The loader is shown only for a full refresh; the scroll and swipe flags are cleared so
         * they don't fire again on a polling update.
         */
        override fun onStart() {
            val showLoader = refresh
            _state.value = LceState(
                showLoader,
                _state.value?.data?.copy(
                    scrollToTop = false,
                    clearSwipeStates = false
                )
            )
        }

        override fun onSuccess(result: MarketOverviewUseCase.Result) {
            // Stored before building rows because filterItems and searchItems read these fields.
            showRiskDisclaimer = result.showRiskDisclaimer
            riskDisclaimerUrl = result.riskDisclaimerUrl
            // With the disclaimer shown, the top gainers and top losers filters get alternative
            // titles; other filters are unchanged. A null state gives null filters, but onSuccess
            // then returns on the next line.
            val filters = state.value?.data?.filters?.let { filters ->
                if (showRiskDisclaimer) {
                    filters.map { item ->
                        when (item.param) {
                            Filters.currencyTopGainers.param -> {
                                item.copy(
                                    titleRes = R.string.markets_filter_top_gainers_uk
                                )
                            }
                            Filters.currencyTopLosers.param -> {
                                item.copy(
                                    titleRes = R.string.markets_filter_top_losers_uk
                                )
                            }
                            else -> {
                                item
                            }
                        }
                    }
                } else {
                    filters
                }
            }
            val data = _state.value?.data ?: return
            val assets = buildItems(
                showRiskDisclaimer,
                riskDisclaimerUrl,
                result.tradingPairs,
                result.currencies,
                result.earnOptions,
                result.newAssets,
                result.tickers,
                result.prices,
                result.popularAssets,
                animateGraph,
                result.user
            )
            // Full refresh: the current filter is applied, then the search query if any, and
            // assetsAll is replaced with the fresh rows.
            if (refresh) {
                val filteredItems = filterItems(showRiskDisclaimer, riskDisclaimerUrl, assets, selectedFilter)
                val shownItems = if (data.searchQuery.isNotEmpty()) {
                    searchItems(filteredItems, data.searchQuery)
                } else {
                    filteredItems
                }
                _state.value = LceState(
                    false,
                    data.copy(
                        screenState = if (shownItems.isEmpty()) AssetsUiState.EMPTY else AssetsUiState.CONTENT,
                        scrollToTop = false,
                        clearSwipeStates = false,
                        marketCurrency = result.marketCurrency,
                        marketCurrencies = result.marketCurrencies,
                        filters = filters ?: emptyList(),
                        selectedFilter = selectedFilter,
                        assets = shownItems,
                        assetsAll = assets,
                        showRiskDisclaimer = result.showRiskDisclaimer,
                        riskDisclaimerUrl = result.riskDisclaimerUrl
                    )
                )
            } else {
                // Only refresh the assets that are already listed
                val refreshedAssets = mutableListOf<AdapterItem>()
                // Partial update: only rows already shown are kept, matched by trading pair
                // ignoring case, in their old order. For example, if BTC and ETH are shown and the
                // result has BTC, ETH and SOL, only BTC and ETH are updated, while SOL stays only
                // in assetsAll.
                val listedAssets = data.assets.filterIsInstance<AssetItem>()

                listedAssets.forEach { staleAsset ->
                    val updatedAssets = assets.filterIsInstance<AssetItem>()
                    updatedAssets.forEach { updatedAsset ->
                        if (updatedAsset.tradingPair.equals(staleAsset.tradingPair, ignoreCase = true)) {
                            refreshedAssets.add(updatedAsset)
                        }
                    }
                }
                // Added here only for All, because filterItems returns All lists as they are; for
                // other filters filterItems appends the row itself.
                if (refreshedAssets.isNotEmpty() && showRiskDisclaimer && selectedFilter == Filters.currencyAll) {
                    refreshedAssets.add(RiskItem(riskDisclaimerUrl))
                }
                // Re-filtering re-sorts by the new price changes, so the order under top gainers
                // or losers can shift between polls.
                val shownItems = filterItems(showRiskDisclaimer, riskDisclaimerUrl, refreshedAssets, selectedFilter)

                _state.value = LceState(
                    false,
                    data.copy(
                        screenState = if (shownItems.isEmpty()) AssetsUiState.EMPTY else AssetsUiState.CONTENT,
                        scrollToTop = false,
                        clearSwipeStates = false,
                        filters = filters ?: emptyList(),
                        selectedFilter = selectedFilter,
                        assets = shownItems,
                        assetsAll = assets
                    )
                )
            }
        }

        /**
         * The error keeps the current data and turns the loader off, so the list stays visible;
         * polling continues on later ticks.
         */
        override fun onError(e: Throwable) {
            Timber2.error(e, "[app] markets onError lce:${_state.value}")
            // The current data is kept; the error carries the throwable with an empty message.
            _state.setValue(LceState(
                false,
                _state.value?.data,
                UseCaseError("", e, Unit)
            ))
        }
    }
}
