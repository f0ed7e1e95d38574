/*
 * Drives the markets list screen. It loads market items through a use case, keeps the full list as
 * marketsAll, and derives the shown list from the selected filter or search query, grouping pairs
 * under currency headers and appending a risk notice. Loads start only when the screen is both
 * resumed and unlocked, whichever of the two happens second. Favorite toggles change the shown
 * list at once, are confirmed or reverted by the request result, and trigger a reload on success.
 * All screen data goes out as one LceState, plus one-shot route events.
 */
package net.solrarel.app.markets.markets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import app.error.UseCaseError
import app.filters.Filters
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.lce.LceState
import app.common.SingleLiveEvent
import logging.Timber2
import net.solrarel.app.markets.markets.adapter.HeaderItem
import net.solrarel.app.markets.markets.adapter.MarketAdapterItem
import net.solrarel.app.markets.markets.adapter.MarketItem
import net.solrarel.app.markets.markets.adapter.RiskItem
import net.solrarel.appdomain.useCase.MarketItemsUseCase
import net.solrarel.commondomain.model.FilterSubItem
import net.solrarel.commondomain.model.FilterSubItemData
import net.solrarel.commondomain.model.PricePeriod
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.LogoSize
import net.solrarel.data.model.remote.tradingpair.FavoritePair
import net.solrarel.data.useCase.api.AddFavoritePairUseCase
import net.solrarel.data.useCase.api.GetPairWithUserData
import retrofit2.Response

class MarketsViewModel(
    private val getMarketsModel: MarketItemsUseCase,
    private val addFavoritePair: AddFavoritePairUseCase,
    private val deleteFavoritePair: GetPairWithUserData,
) : BaseViewModel() {
    /**
     * Single source of screen data: every handler reads the current data and publishes a changed
     * copy. Because value is set directly, LiveData requires these calls to run on the main
     * thread.
     */
    private val _state = MutableLiveData<LceState<MarketsState>>()
    /**
     * One-shot events; search() emits the list route here on every call.
     */
    private val _event = SingleLiveEvent<MarketsConstants>()
    /**
     * Set by each successful load. toFilteredList needs these to build headers, so before the
     * first load every grouped list comes out empty.
     */
    private var currencies: List<Currency>? = null
    /**
     * Copied from the last load result; decides whether a RiskItem is appended to filtered and
     * searched lists.
     */
    private var showRiskDisclaimer: Boolean = false
    private var riskDisclaimerUrl: String = ""

    /**
     * A load with graph animation starts only on the move into resumed and unlocked: each flag's
     * setter checks the other flag.
     */
    private var isResumed = false
    private var isUnlocked = false

    init {
        // Seeded so handlers have data to copy. The screen starts in INIT with no markets and only
        // the Favorites and All filter entries.
        val initialState = MarketsState(
            MarketsUiState.INIT,
            false,
            false,
            listOf(),
            "",
            listOf(Filters.currencyFavorites, Filters.currencyAll),
            Filters.currencyAll,
            listOf(),
            listOf(),
            false,
            "",
        )
        _state.value = LceState(data = initialState)
    }

    val state: LiveData<LceState<MarketsState>>
        get() = _state

    /**
     * Updates the list optimistically at the end, then confirms or reverts it when the request
     * finishes. Does nothing while state data is null.
     */
    fun toggleFavorite(isFavorite: Boolean, item: MarketItem) {
        if (_state.value?.data == null) {
            return
        }

        // Both favorite use cases are disposed before subscribing again, whichever direction the
        // previous tap went.
        addFavoritePair.dispose()
        deleteFavoritePair.dispose()

        // isFavorite is the current flag, so true means remove. Example: tapping a favorite sets
        // it to false at once; a non-2xx response or an error puts it back to true.
        if (isFavorite) {
            deleteFavoritePair.subscribeSingle(
                object : DisposableSingleObserver<Response<Unit>>() {
                    override fun onSuccess(_response: Response<Unit>) {
                        if (_response.isSuccessful) {
                            // Reloads with trading pairs refreshed so that marketsAll, which
                            // applyFavoriteToState leaves unchanged, also picks up the new flag.
                            refreshMarkets(true)
                            applyFavoriteToState(false, item)
                        } else {
                            applyFavoriteToState(true, item)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Timber2.d(e, "[app] favorite response failed to delete")
                        applyFavoriteToState(true, item)
                    }
                },
                GetPairWithUserData.Params(item.tradingPair),
                SchedulerTransformers.singleTransformer(),
            )
        } else {
            addFavoritePair.subscribeSingle(
                object : DisposableSingleObserver<FavoritePair>() {
                    override fun onSuccess(_response: FavoritePair) {
                        Timber2.e("[app] favorite response add:$_response")
                        refreshMarkets(true)
                        applyFavoriteToState(true, item)
                    }

                    override fun onError(e: Throwable) {
                        Timber2.d(e, "[app] favorite response failed to add")
                        applyFavoriteToState(false, item)
                    }
                },
                AddFavoritePairUseCase.Params(item.tradingPair),
                SchedulerTransformers.singleTransformer(),
            )
        }

        applyFavoriteToState(!isFavorite, item)
    }

    fun selectFilter(selectedFilter: FilterSubItem) {
        // Filtering always starts from marketsAll, so any earlier filter or search result is
        // dropped. The query is cleared, swipe states are reset and the list scrolls to the top.
        val state = _state.value?.data ?: return
        val filteredMarkets = filterMarkets(showRiskDisclaimer, riskDisclaimerUrl, state.marketsAll, selectedFilter)
        _state.value = LceState(
            isLoading = false,
            data = state.copy(
                markets = filteredMarkets,
                selectedFilter = selectedFilter,
                scrollToTop = true,
                clearSwipeStates = true,
                searchQuery = "",
                screenState = if (filteredMarkets.isEmpty()) MarketsUiState.EMPTY else MarketsUiState.CONTENT,
            ),
        )
    }

    fun onPause() {
        isResumed = false
    }

    /**
     * Reloads without graph animation; favorite changes pass true so trading pairs are refreshed
     * as well.
     */
    fun refreshMarkets(refreshTradingPairs: Boolean = false) = fetchMarkets(false, refreshTradingPairs)

    /**
     * Checks the lock flag before marking the screen resumed. onUnlocked makes the mirror check,
     * so whichever call comes second starts the load.
     */
    fun onResume() {
        if (isUnlocked) {
            fetchMarkets(true)
        }

        isResumed = true
    }

    fun search(value: String) {
        // A non-empty query searches the whole list and resets the filter to All but keeps swipe
        // states. An empty query falls back to selectFilter(All), which also clears the stored
        // query.
        _state.value?.data?.let { state ->
            if (value.isNotEmpty()) {
                val searchedMarkets = searchMarkets(state.marketsAll, value)
                _state.value = LceState(
                    isLoading = false,
                    data = state.copy(
                        markets = searchedMarkets,
                        selectedFilter = Filters.currencyAll,
                        scrollToTop = true,
                        clearSwipeStates = false,
                        searchQuery = value,
                        screenState = if (searchedMarkets.isEmpty()) MarketsUiState.EMPTY else MarketsUiState.CONTENT,
                    ),
                )
            } else {
                selectFilter(Filters.currencyAll)
            }
        }

        // Emitted on every call, even when there is no data or the query is empty.
        _event.value = MarketsListRoute.INSTANCE
    }

    fun resetFilter() {
        val state = _state.value?.data ?: return

        // Does nothing until a load has filled marketsAll.
        if (state.marketsAll.isNotEmpty()) {
            selectFilter(Filters.currencyAll)
        }
    }

    override fun onUnlocked() {
        isUnlocked = true

        if (isResumed) {
            fetchMarkets(true)
        }
    }

    override fun onLocked() {
        super.onLocked()
        isUnlocked = false
    }

    override fun onCleared() {
        super.onCleared()
        addFavoritePair.dispose()
        deleteFavoritePair.dispose()
    }

    fun getEvent(): LiveData<MarketsConstants> = _event

    /**
     * Every load uses the one-day price period and an observer with refresh set. As a result,
     * onStart shows loading and onSuccess rebuilds the list from all the new items.
     */
    private fun fetchMarkets(animateGraph: Boolean, refreshTradingPairs: Boolean = false) {
        getMarketsModel.subscribeSingle(
            MarketsLoadObserver(animateGraph, true),
            MarketItemsUseCase.Params(PricePeriod.ONE_DAY, refreshTradingPairs),
            SchedulerTransformers.singleTransformer(),
        )
    }

    /**
     * Matches items by trading pair, ignoring case, and changes only the shown list. marketsAll,
     * headers and the other state fields stay as they are, and the loading flag is cleared.
     */
    private fun applyFavoriteToState(isFavorite: Boolean, item: MarketItem) {
        _state.value?.data?.let { state ->
            val updatedItems = state.markets.map {
                when (it) {
                    is MarketItem -> if (it.tradingPair.equals(item.tradingPair, ignoreCase = true)) {
                        it.copy(isFavorite = isFavorite)
                    } else {
                        it
                    }

                    else -> it
                }
            }
            _state.value = LceState(
                isLoading = false,
                data = state.copy(markets = updatedItems),
            )
        }
    }

    /**
     * A RiskItem is appended last when the filtered list is non-empty and the disclaimer is enabled.
     * With currencyAll the input is returned without grouping or headers.
     */
    private fun filterMarkets(
        showRiskItem: Boolean,
        riskDisclaimerUrl: String,
        items: List<MarketAdapterItem>,
        item: FilterSubItem,
    ): List<MarketAdapterItem> {
        // The favorites and all cases match by equality with the Filters constants. Any other
        // filter compares counterCode with its param, ignoring case, so param "usdt" keeps the
        // pairs whose counter code is USDT.
        val filtered = when (item) {
            Filters.currencyAll -> items
            // groupBy keeps the order in which bases first appear. Example: BTC-USDT, ETH-USDT,
            // BTC-EUR become Header BTC, BTC-USDT, BTC-EUR, Header ETH, ETH-USDT.
            Filters.currencyFavorites -> items.filterIsInstance<MarketItem>()
                .filter { it.isFavorite }
                .groupBy { it.tradingPairBase }
                .toFilteredList()
            else -> items.filterIsInstance<MarketItem>()
                .filter { it.counterCode.equals(item.param, ignoreCase = true) }
                .groupBy { it.tradingPairBase }
                .toFilteredList()
        }
        val result = filtered.toMutableList()
        if (filtered.isNotEmpty() && showRiskItem) {
            result.add(RiskItem(riskDisclaimerUrl = riskDisclaimerUrl))
        }
        return result
    }

    /**
     * Only MarketItems are searched, so headers and a RiskItem already in the input are dropped
     * and then rebuilt. A pair matches if the query occurs in its currency code, currency name,
     * pair name or pair. The risk flags come from fields, not parameters.
     */
    private fun searchMarkets(items: List<MarketAdapterItem>, query: String): MutableList<MarketAdapterItem> {
        val searched = items.filterIsInstance<MarketItem>()
            .filter {
                it.currencyCode.contains(query, ignoreCase = true) ||
                    it.currencyName.contains(query, ignoreCase = true) ||
                    it.tradingPairName.contains(query, ignoreCase = true) ||
                    it.tradingPair.contains(query, ignoreCase = true)
            }
            .groupBy { it.tradingPairBase }
            .toFilteredList()
        if (searched.isNotEmpty() && showRiskDisclaimer) {
            searched.add(RiskItem(riskDisclaimerUrl = riskDisclaimerUrl))
        }
        return searched
    }

    // Each group is headed by its base currency; groups without a known currency are skipped.
    private fun Map<String, List<MarketAdapterItem>>.toFilteredList(): MutableList<MarketAdapterItem> {
        val filtered = mutableListOf<MarketAdapterItem>()

        for (entry in entries) {
            // While currencies is null or has no entry for the key, the whole group is left out;
            // it is never shown without a header.
            val currency = currencies?.find { it.code == entry.key }
            currency?.let {
                // The header label is the name followed by the code in parentheses, with the large
                // logo.
                val currencyItem = HeaderItem(
                    "${currency.name} (${currency.code})",
                    iconUrl = currency.getLogo(LogoSize.LARGE),
                    supportedChainTypes = currency.supportedChainTypes,
                )
                filtered.add(currencyItem)
                filtered.addAll(entry.value)
            }
        }
        return filtered
    }

    /**
     * refresh decides whether onStart shows loading, and whether onSuccess rebuilds from all items
     * or only from the pairs already shown.
     */
    inner class MarketsLoadObserver(
        private val animateGraph: Boolean,
        private val refresh: Boolean,
    ) : DisposableSingleObserver<MarketItemsUseCase.Result>() {
        override fun onSuccess(_items: MarketItemsUseCase.Result) {
            // These fields are stored first because filterMarkets, searchMarkets and
            // toFilteredList read them while building the list below.
            currencies = _items.currencies
            showRiskDisclaimer = _items.showRiskDisclaimer
            riskDisclaimerUrl = _items.riskDisclaimerUrl

            _state.value?.data?.let { state ->
                val items = _items.items.map { item ->
                    MarketItem.create(item, animateGraph)
                }
                // This local shadows the currencies field only inside this block; toFilteredList
                // still reads the field. Each counter code becomes a filter with an upper-case
                // label.
                val currencies = _items.counterCodes.map {
                    FilterSubItem(it, data = FilterSubItemData(it.uppercase()))
                }

                when {
                    refresh -> {
                        // The saved filter is applied even if its counter code is no longer
                        // returned, which yields EMPTY. search() resets the filter to All, so with
                        // a query filteredItems is the whole list and the search is redone on
                        // fresh data.
                        val filteredItems = filterMarkets(showRiskDisclaimer, riskDisclaimerUrl, items, state.selectedFilter)
                        val searchResults = if (state.searchQuery.isNotEmpty()) {
                            searchMarkets(filteredItems, state.searchQuery)
                        } else {
                            filteredItems
                        }
                        // Scroll and swipe flags stay false so that a background reload does not
                        // move the list. The filter row is rebuilt as Favorites, All, then one
                        // entry per counter code.
                        _state.value = LceState(
                            isLoading = false,
                            data = state.copy(
                                markets = searchResults,
                                filters = listOf(Filters.currencyFavorites, Filters.currencyAll) + currencies,
                                marketCurrencies = _items.marketCurrencies,
                                marketsAll = items,
                                screenState = if (searchResults.isEmpty()) MarketsUiState.EMPTY else MarketsUiState.CONTENT,
                                clearSwipeStates = false,
                                scrollToTop = false,
                                showRiskDisclaimer = showRiskDisclaimer,
                                riskDisclaimerUrl = riskDisclaimerUrl,
                            ),
                        )
                    }

                    else -> {
                        // extract actually viewable markets and filter them
                        val dataItems = mutableListOf<MarketAdapterItem>()
                        // Keeps only the pairs already shown, in their shown order, with fresh
                        // data swapped in. Pairs new in this load stay out until a filter or
                        // search runs.
                        val pastDataItems = state.markets.filterIsInstance<MarketItem>()
                        for (item in pastDataItems) {
                            for (updatedItem in items.filterIsInstance<MarketItem>()) {
                                if (updatedItem.tradingPair.equals(item.tradingPair, ignoreCase = true)) {
                                    dataItems.add(updatedItem)
                                }
                            }
                        }
                        val filteredItems = filterMarkets(showRiskDisclaimer, riskDisclaimerUrl, dataItems, state.selectedFilter)
                        _state.value = LceState(
                            isLoading = false,
                            data = state.copy(
                                markets = filteredItems,
                                marketsAll = items,
                                screenState = if (filteredItems.isEmpty()) MarketsUiState.EMPTY else MarketsUiState.CONTENT,
                                clearSwipeStates = false,
                                scrollToTop = false,
                                filters = listOf(Filters.currencyFavorites, Filters.currencyAll) + currencies,
                                selectedFilter = state.selectedFilter,
                                showRiskDisclaimer = showRiskDisclaimer,
                                riskDisclaimerUrl = riskDisclaimerUrl,
                            ),
                        )
                    }
                }
            }
        }

        override fun onError(e: Throwable) {
            Timber2.d(e, "[app] markets onError lce:${_state.value}")

            // The previous data is kept alongside the error, so a later successful load can
            // replace it.
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data,
                error = UseCaseError(description = "", error = e, obj = Unit),
            )
        }

        /**
         * Clears the one-shot scroll and swipe flags so they are not applied again, keeps the
         * current data, and shows loading only when refresh is set.
         */
        override fun onStart() {
            _state.value = LceState(
                isLoading = refresh,
                data = _state.value?.let { it.data?.copy(clearSwipeStates = false, scrollToTop = false) },
            )
        }
    }
}
