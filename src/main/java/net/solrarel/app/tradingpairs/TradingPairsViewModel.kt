/*
 * Loads a market overview through a use case and turns it into a flat list of currency header
 * items, each followed by its trading pair items, published with filters as an LceState through
 * state. TradingPairsObserver caches the response and builds the full list once; filter and search
 * calls then derive views from that cache. One-shot navigation and selection results go out
 * through event. setPayload must run before a load completes or a pair is selected, because
 * payload is lateinit and read in both paths. Until the first successful load, filtering and
 * searching do nothing.
 */
package net.solrarel.app.tradingpairs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.filters.Filters
import app.util.CurrencyFormatter
import app.util.computeChange
import app.util.getChangeColor
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.math.BigDecimal
import java.util.Locale
import app.labels.TradingPairLabels
import app.common.lce.LceState
import app.common.SingleLiveEvent
import logging.Timber2 as Logger
import net.solrarel.app.R
import net.solrarel.appdomain.useCase.MarketOverviewUseCase
import net.solrarel.commondomain.model.FilterSubItem
import net.solrarel.commondomain.model.FilterSubItemData
import net.solrarel.common.extensions.isSameCode
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.local.trading_pair.HeaderItem
import net.solrarel.data.model.local.trading_pair.Item
import net.solrarel.data.model.local.trading_pair.PairItem
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.LogoSize
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import app.files.ScreenContext
import net.solrarel.app.tradingpairs.TradingPairsListRoute.INSTANCE as ScreenStateInitial
import net.solrarel.app.tradingpairs.TradingPairsHomeRoute.INSTANCE as ScreenStateContent
import app.error.UseCaseError
import net.solrarel.app.base.BaseViewModel

@Suppress("LongParameterList", "TooManyFunctions")
class TradingPairsViewModel(
    private val getTradingPairsModel: MarketOverviewUseCase,
    private val getCurrencies: FetchWithRefreshFlag,
    private val resourceProvider: ScreenContext
) : BaseViewModel() {

    /**
     * Every change replaces the whole LceState; most paths copy the previous data rather than
     * rebuilding it.
     */
    private val _state: MutableLiveData<LceState<TradingPairsState>> = MutableLiveData()
    private val _event: SingleLiveEvent<TradingPairEvent> = SingleLiveEvent()
    private var tradingPairs: List<TradingPair>? = null
    private var tickers: List<Ticker>? = null
    /**
     * Currencies from the last successful load; filterItems and searchTradingPairs look up header
     * logos and names here, so before a load no headers can be built.
     */
    private var currencies: List<Currency>? = null
    /**
     * Full unfiltered list from buildItems; null until the first success, which makes selectFilter
     * and searchTradingPairs no-ops.
     */
    private var items: List<Item>? = null
    /**
     * Reapplied in onSuccess, so a reload keeps the filter the user last chose.
     */
    private var selectedFilter: FilterSubItem = Filters.currencyAll
    /**
     * Taken from the load response; onTradingPairSelected does nothing while this is null.
     */
    private var selectedTradingPair: TradingPair? = null

    val event: LiveData<TradingPairEvent> get() = _event
    val state: LiveData<LceState<TradingPairsState>> get() = _state
    /**
     * Read by buildItems and onTradingPairSelected; reading it before setPayload throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var payload: TradingPairsPayload

    init {
        val filters = listOf(Filters.currencyFavorites, Filters.currencyAll)
        // Publishes a loading state with the two fixed filters and no items, so observers have a
        // value before any load runs.
        _state.value = LceState(
            isLoading = true,
            data = TradingPairsState(
                filters = filters,
                selectedFilterSubItem = Filters.currencyAll,
                items = emptyList(),
                screenState = ScreenStateInitial
            )
        )
    }

    fun setPayload(payload: TradingPairsPayload) {
        this.payload = payload
    }

    @Suppress("NestedBlockDepth")
    private fun filterItems(items: List<Item>, selectedFilter: FilterSubItem): List<Item> {
        val filteredItems = when {
            selectedFilter == Filters.currencyFavorites ->
                items.filterIsInstance<PairItem>()
                    .filter {
                        it.isFavorite
                    }

            selectedFilter == Filters.currencyAll -> items
            else -> items.filterIsInstance<PairItem>()
                .filter { it.counterCode.equals(selectedFilter.param, ignoreCase = true) }
        }
        // All returns the list exactly as built, headers from buildItems included.
        if (selectedFilter == Filters.currencyAll) {
            return items
        } else {
            val newItems = mutableListOf<Item>()
            var lastBaseCode = ""
            // A header is added once per run of equal base codes, which relies on buildItems
            // emitting each base currency's pairs together.
            filteredItems.filterIsInstance<PairItem>().forEach {
                // A header is inserted whenever the base currency changes
                if (lastBaseCode != it.baseCode) {
                    // With no cached currency matching the base code, the pairs are still added,
                    // just without a header.
                    currencies?.find { currency ->
                        currency.code.equals(it.baseCode, ignoreCase = true)
                    }?.let { currency ->
                        val headerItem = HeaderItem(
                            "${it.baseName} (${it.baseCode})",
                            currency.getLogo(LogoSize.LARGE),
                            currency.supportedChainTypes
                        )
                        newItems.add(headerItem)
                    }
                }
                newItems.add(it)
                // Updated even when no header was added, so a later pair of the same base does not
                // retry the lookup.
                lastBaseCode = it.baseCode
            }
            return newItems
        }
    }

    /**
     * Walks currencies in order, adding a header and then one PairItem per pair whose base equals
     * the currency code exactly. Pairs whose base matches no currency never appear. Selection and
     * prices are fixed at build time.
     */
    private fun buildItems(
        tradingPairs: List<TradingPair>,
        tickers: List<Ticker>,
        currencies: List<Currency>,
        selectedTradingPair: TradingPair?
    ): List<Item> {
        val filteredItems = mutableListOf<Item>()
        currencies.forEach { currency ->
            HeaderItem(
                "${currency.name} (${currency.code})",
                currency.getLogo(LogoSize.LARGE),
                currency.supportedChainTypes
            )
                .let { header ->
                    filteredItems.add(header)

                    tradingPairs.filter { currency.code == it.base }
                        .also { pairs ->
                            if (pairs.isEmpty()) {
                                // A currency with no pairs would otherwise leave a header with
                                // nothing under it.
                                filteredItems.remove(header)
                            }
                        }
                        .forEach { pair ->
                            val ticker = tickers.firstOrNull {
                                // Ticker match is exact on the pair string; with no ticker, price
                                // and open fall back to zero below.
                                it.pair == pair.pair
                            }

                            // Prefers the counter currency's symbol for price formatting and falls
                            // back to the raw counter code.
                            val symbol = currencies.firstOrNull {
                                it.code.isSameCode(pair.counter)
                            }?.currencySymbol ?: pair.counter

                            // Selection is only marked in SELECTOR mode and compares the whole
                            // TradingPair with equals.
                            val isSelected =
                                payload.type == TradingPairsMode.SELECTOR &&
                                    pair == selectedTradingPair
                            val last = ticker?.last ?: BigDecimal.ZERO
                            val open = ticker?.open ?: BigDecimal.ZERO
                            val change = computeChange(
                                    last.toDouble(),
                                    open.toDouble()
                                )
                            // The three identifiers are built from lowercase base and counter
                            // codes, so they do not depend on the case the server sends.
                            val item = PairItem(
                                price = CurrencyFormatter.formatCurrency(
                                    last,
                                    symbol,
                                    pair.counterDecimals,
                                    true
                                ),
                                priceChange = change.priceChangeText,
                                priceChangeColor = getChangeColor(change.isPositiveChange),

                                baseCode = currency.code,
                                counterCode = pair.counter,
                                baseName = currency.name,
                                tradingPair = pair,
                                isSelected = isSelected,
                                isFavorite = pair.isFavorite,
                                priceAccessId = TradingPairLabels
                                    .pairPriceLabel(
                                        currency.code.lowercase(),
                                        pair.counter.lowercase()
                                    ),
                                priceChangeAccessId = TradingPairLabels
                                    .pairChangeLabel(
                                        currency.code.lowercase(),
                                        pair.counter.lowercase()
                                    ),
                                pairAccessId = TradingPairLabels
                                    .pairLabel(
                                        currency.code.lowercase(),
                                        pair.counter.lowercase()
                                    )
                            )
                            filteredItems.add(item)
                        }
                }
        }
        return filteredItems
    }

    /**
     * An empty list yields ScreenStateEmpty: under Favorites it gets the favorites message, under
     * any other filter the generic one, and showAction is always false. A non-empty list yields
     * ScreenStateContent.
     */
    private fun buildScreenState(items: List<Item>, filter: FilterSubItem): ScreenState {
        return if (items.isEmpty()) {
            val message = resourceProvider.getString(R.string.trading_pair_empty_list_message)
            val updatedMessage = if (filter == Filters.currencyFavorites) {
                resourceProvider.getString(R.string.empty_screen_favorites_message)
            } else {
                message
            }
            ScreenStateEmpty(message = updatedMessage, showAction = false)
        } else {
            ScreenStateContent
        }
    }

    /**
     * Stores the filter even though only the cached list is refiltered. If the current state has
     * null data, as after onError, the data stays null.
     */
    fun selectFilter(filterSubItem: FilterSubItem) {
        items?.let { items ->
            val updatedItems = filterItems(items, filterSubItem)
            selectedFilter = filterSubItem
            val screenState = buildScreenState(updatedItems, filterSubItem)

            // Keeps the current isLoading and error values; only the filter, items and screen
            // state change.
            _state.value = _state.value?.let { state ->
                val updatedData = state.data?.copy(
                    selectedFilterSubItem = filterSubItem,
                    items = updatedItems,
                    screenState = screenState
                )

                state.copy(data = updatedData)
            }
        }
    }

    /**
     * Each call subscribes a fresh TradingPairsObserver with a Unit parameter; results arrive in
     * its callbacks.
     */
    fun loadTradingPairs() {
        val observer = TradingPairsObserver()
        getTradingPairsModel.subscribeSingle(
            observer,
            Unit,
            SchedulerTransformers.singleSchedulers()
        )
    }

    /**
     * An empty query restores the All view and emits TradingPairsSelectorRoute. Otherwise pairs
     * match when any of base code, counter code, base name, pair name or pair string contains the
     * query, ignoring case. Example: "eth" matches ETH/USD and BTC/ETH, giving groups
     * BTC:[BTC/ETH] and ETH:[ETH/USD].
     */
    fun searchTradingPairs(value: String) {
        items?.let {
            if (value.isEmpty()) {
                selectFilter(Filters.currencyAll)
                _event.value = TradingPairsSelectorRoute.INSTANCE
            } else {
                val filteredItems = items
                    ?.filterIsInstance<PairItem>()?.filter { item ->
                        item.baseCode.contains(value, ignoreCase = true) ||
                            item.counterCode.contains(value, ignoreCase = true) ||
                            item.baseName.contains(value, ignoreCase = true) ||
                            item.tradingPair.name.contains(value, ignoreCase = true) ||
                            item.tradingPair.pair.contains(value, ignoreCase = true)
                    }

                // groupBy keeps the order in which each base code first appears in the cached
                // list.
                val groupedItems = filteredItems?.groupBy { it.baseCode }
                val itemsWithHeaders = mutableListOf<Item>()
                groupedItems?.forEach { (baseCode, items) ->
                    val currency = currencies?.find { currency ->
                        currency.code == baseCode
                    }
                    // The currency lookup is case-sensitive, and a group with no matching currency
                    // is dropped whole, pairs included.
                    if (currency != null) {
                        val header = HeaderItem(
                            "${currency.name} (${currency.code})",
                            currency.getLogo(LogoSize.LARGE),
                            currency.supportedChainTypes
                        )
                        itemsWithHeaders.add(header)
                        itemsWithHeaders.addAll(items)
                    }
                }

                val screenState = buildScreenState(itemsWithHeaders, Filters.currencyAll)
                // Builds a new LceState, which clears any error and loading flag. selectedFilter
                // is left unchanged, so a later reload reapplies the previous filter.
                _state.value = LceState(
                    isLoading = false,
                    data = _state.value?.data?.copy(
                        selectedFilterSubItem = Filters.currencyAll,
                        items = itemsWithHeaders,
                        screenState = screenState
                    )
                )
            }
        }
    }

    /**
     * Nothing happens unless the last load reported a selected pair. In SELECTOR mode a different
     * pair, compared by pair string ignoring case, triggers a currencies fetch with the refresh
     * flag set. The event is then emitted only by CurrenciesObserver, and re-picking the same pair
     * emits TradingPairsPickerRoute. Other modes emit TradingPairPicked at once.
     */
    fun onTradingPairSelected(tradingPair: TradingPair) {
        // Called before any new subscription on getCurrencies in this method.
        getCurrencies.dispose()
        selectedTradingPair?.let { selected ->
            when (payload.type) {
                TradingPairsMode.SELECTOR -> {
                    if (!selected.pair.equals(tradingPair.pair, ignoreCase = true)) {
                        getCurrencies.subscribeSingle(
                            CurrenciesObserver(tradingPair, payload.source),
                            FetchWithRefreshFlag.FetchWithRefreshFlagParams(true),
                            SchedulerTransformers.singleSchedulers()
                        )
                    } else {
                        _event.value = TradingPairsPickerRoute.INSTANCE
                    }
                }

                else -> {
                    _event.value = TradingPairPicked(tradingPair)
                }
            }
        }
    }

    inner class TradingPairsObserver : DisposableSingleObserver<MarketOverviewUseCase.MarketOverviewResult>() {

        override fun onStart() {
            super.onStart()
            Logger.warn("[app] tradingPairs onStart")
            // Marks loading but keeps the previous data, so the list stays visible while
            // reloading.
            _state.value = LceState(
                isLoading = true,
                data = _state.value?.data as TradingPairsState?
            )
        }

        /**
         * Caches the whole response, rebuilds the full list, then reapplies the current filter.
         * Filters are Favorites and All followed by one per counter code, e.g. ["usd","eur"] gives
         * USD and EUR labels with params "usd" and "eur".
         */
        override fun onSuccess(response: MarketOverviewUseCase.MarketOverviewResult) {
            selectedTradingPair = response.selectedTradingPair

            currencies = response.currencies

            tradingPairs = response.tradingPairs
            tickers = response.tickers

            items = buildItems(
                response.tradingPairs,
                response.tickers,
                response.currencies,
                response.selectedTradingPair
            )

            items?.let { items ->
                val updatedItems = filterItems(items, selectedFilter)

                val screenState = buildScreenState(updatedItems, selectedFilter)
                val counterFilters = response.counterCodes.map {
                    // Locale.ROOT makes the label independent of the device locale.
                    val filterText = it.uppercase(Locale.ROOT)
                    FilterSubItem(
                        param = it,
                        data = FilterSubItemData(filterText)
                    )
                }

                val filters = listOf(Filters.currencyFavorites, Filters.currencyAll) + counterFilters

                // With previous data, the copy keeps its selectedFilterSubItem; only after data
                // was lost, as after onError, is a fresh state built from selectedFilter.
                _state.value =
                    (_state.value?.data ?: TradingPairsState(
                        filters = filters,
                        selectedFilterSubItem = selectedFilter,
                        items = updatedItems,
                        screenState = screenState
                    )).copy(
                        filters = filters,
                        items = updatedItems,
                        screenState = screenState
                    ).let { updatedData ->
                        LceState(isLoading = false, data = updatedData)
                    }
            }
        }

        override fun onError(e: Throwable) {
            // Drops filters and items from the state; the cached items remain, but selectFilter
            // cannot restore data until a successful reload.
            _state.value = LceState(
                isLoading = false,
                data = null,
                error = UseCaseError(
                    obj = Unit,
                    error = e,
                    description = ""
                )
            )
        }
    }

    /**
     * The fetched list itself is ignored; success only releases the TradingPairSelected event with
     * the stored pair and source.
     */
    inner class CurrenciesObserver(
        private val tradingPair: TradingPair,
        private val source: String
    ) : DisposableSingleObserver<List<Currency>>() {

        override fun onSuccess(currencies: List<Currency>) {
            _event.value = TradingPairSelected(tradingPair, source)
        }

        /**
         * A failure is only logged, so the user's selection produces no event.
         */
        override fun onError(e: Throwable) {
            Logger.error(e)
        }
    }

    fun reload() {
        // Runs the same path as the first load; the onStart callback keeps the current data while
        // loading.
        loadTradingPairs()
    }

    override fun onCleared() {
        super.onCleared()
        // Both the market overview and the currencies use cases are disposed here.
        getTradingPairsModel.dispose()
        getCurrencies.dispose()
    }
}
