/*
 * Loads paged transaction history through the use case and exposes it as an LceState, plus
 * one-shot events. setPayload must run first, because it creates the initial state and stores the
 * payload that the init event reads. loadInitial or onRefresh then fetch page 1, and
 * loadTransactions(false, false) fetches each following page using the params from setParams.
 * TransactionsObserver updates the shared page, isLoading, isLastPage and tradingPairs, and
 * rewrites the current state. On start it adds a loading placeholder, on success it replaces or
 * appends the items, and on error it removes the placeholder and attaches the error.
 */
package net.solrarel.app.transactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import app.error.UseCaseError
import app.common.lce.LceState
import timber.log.Timber
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.text.SimpleDateFormat
import java.util.Locale
import app.filters.FilterItem
import app.filters.Filters
import app.contracts.PendingEventStore
import net.solrarel.app.transactions.adapter.LoadingItem
import net.solrarel.app.transactions.adapter.TransactionItem
import net.solrarel.app.transactions.adapter.TransactionItemDiff
import net.solrarel.app.transactions.adapter.TransactionListItem
import net.solrarel.appdomain.useCase.TransactionHistoryUseCase
import net.solrarel.commondomain.model.FilterSubItem
import net.solrarel.commondomain.model.TransactionsParams
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.TradingPair
import app.files.ScreenContext
import app.common.SingleLiveEvent

class TransactionsViewModel(
        private val getTransactionModel: TransactionHistoryUseCase,
        private val settingsProvider: PendingEventStore,
        private val resourceProvider: ScreenContext,
) : BaseViewModel() {

    private lateinit var payload: TransactionsPayload
    private val _state: MutableLiveData<LceState<TransactionsState>> = MutableLiveData()
    private val _event = SingleLiveEvent<TransactionsEvent>()
    /**
     * Holds the last requested page number. It starts at 1 and changes before each request.
     */
    private var page = 1

    var isLoading = true
        private set
    /**
     * Set to false when a refresh starts, and set back to true when a page comes back empty.
     */
    var isLastPage = true
        private set

    private var params = TransactionsParams()
    private var tradingPairs: List<TradingPair> = emptyList()

    val events: LiveData<TransactionsEvent> get() = _event
    val states: LiveData<LceState<TransactionsState>> get() = _state

    /**
     * Matches currency plus currencyCode without regard to case, so "abc" and "XYZ" find the pair
     * "ABCXYZ". If nothing matches, the event carries null.
     */
    fun selectCurrentPair() {
        val currencyCode = settingsProvider.currencyCode
        val currentValue = params.currency + currencyCode
        val tradingPair = tradingPairs.find { it.pair.equals(currentValue, true) }

        _event.value = OpenTradeScreen(tradingPair)
    }

    fun onRefresh() {
        Timber.Forest.d("[app] transactions onRefresh")
        loadTransactions(init = false, refresh = true)
    }

    fun loadInitial() {
        loadTransactions(init = true, refresh = true)
    }

    fun applyFilter(filterItem: FilterItem, filterSubItem: FilterSubItem) {
        // hideCustomFilter is true only for the time filter combined with the custom sub item.
        // Items are cleared and filters become null, while the current isLoading and error are
        // kept. If no state exists yet, the state stays null.
        val transactionsState = TransactionsState(
                filterItem = filterItem,
                filterSubItem = filterSubItem,
                items = emptyList(),
                filters = null,
                areTransactionsEmpty = false,
                hideCustomFilter = filterItem == Filters.time && filterSubItem.param == Filters.timeCustom.param)
        _state.value = _state.value?.copy(data = transactionsState)
    }

    fun setParams(p: TransactionsParams) {
        Timber.Forest.d("[app] transactions setTransactionsParams:$p")
        this.params = p
    }

    override fun onCleared() {
        super.onCleared()
        getTransactionModel.dispose()
    }

    fun loadTransactions(init: Boolean, refresh: Boolean) {
        Timber.Forest.d("[app] transactions onRefresh refresh:$refresh")
        Timber.Forest.d("[app] transactions onRefresh refresh:${params.type}")
        // A refresh restarts at page 1 and allows paging again. Otherwise the next page is
        // requested, and onError undoes that increment if the request fails.
        if (refresh) {
            page = 1
            isLastPage = false
        } else {
            page++
        }
        // Date bounds are sent in local time, down to seconds, with no zone. Null bounds stay
        // null.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

        getTransactionModel.subscribeSingle(
                observer = TransactionsObserver(init, refresh),
                params = TransactionHistoryUseCase.TransactionHistoryParams(
                        page = page,
                        counter = null,
                        currency = params.currency,
                        type = params.type,
                        perPage = TransactionItemDiff.TRANSACTION_PAGE_SIZE,
                        from = params.from?.let { sdf.format(it) },
                        to = params.to?.let { sdf.format(it) }
                ),
                transformers = SchedulerTransformers.singleTransformer()
        )
    }

    fun setPayload(payload: TransactionsPayload) {
        this.payload = payload
        val transactionsState = TransactionsState(
                filterItem = payload.filterItem,
                filterSubItem = payload.filterSubItem,
                items = emptyList(),
                filters = null,
                areTransactionsEmpty = false,
                hideCustomFilter = true)
        // Replaces any earlier state, including items and error, and starts in loading. Every
        // later update copies this state, so nothing is published until this has run.
        _state.value = LceState(
                isLoading = true,
                data = transactionsState)
    }

    inner class TransactionsObserver(
            private val init: Boolean,
            private val refresh: Boolean,
    ) : DisposableSingleObserver<TransactionHistoryUseCase.TransactionHistoryResult>() {
        override fun onStart() {
            isLoading = true

            // The placeholder is added only when items already exist, so the first page shows just
            // the isLoading flag and no placeholder row.
            val lce = _state.value
            // Shows a loading item below the items already listed
            val itemsWithLoading = lce?.data?.items?.takeIf { it.isNotEmpty() }?.plus(LoadingItem.INSTANCE)
                    ?: emptyList()

            _state.value = lce?.copy(isLoading = true, data = lce.data?.copy(items = itemsWithLoading))
        }

        override fun onSuccess(result: TransactionHistoryUseCase.TransactionHistoryResult) {
            isLoading = false
            // Only an empty page marks the end; a short but non-empty page still allows another
            // request.
            isLastPage = result.transactions.isEmpty()
            val currencies = result.currencies
            tradingPairs = result.tradingPairs
            val lce = _state.value
            // Drops the placeholder added in onStart before new items are appended.
            val prevItems: List<TransactionListItem>? = lce?.data?.items?.filterNot { it is LoadingItem }

            val transactionListItems = result.transactions.map { TransactionItem.create(resourceProvider, it, currencies, tradingPairs) }
            // A refresh replaces the list, while paging appends to it; for example, 20 listed
            // items plus 20 new ones gives 40.
            val items: List<TransactionListItem> = if (refresh) transactionListItems else prevItems?.plus(transactionListItems) ?: emptyList()

            val filters = Filters(currencies = result.currencies,
                    tradingPairs = result.tradingPairs)

            // Only refresh results replace the filters and the empty flag. Later pages keep the
            // values from the last refresh.
            val transactionsState = if (refresh) lce?.data?.copy(items = items, filters = filters, areTransactionsEmpty = items.isEmpty())
            else lce?.data?.copy(items = items)

            _state.value = lce?.copy(isLoading = false, data = transactionsState)

            if (init) {
                // Posted only for the initial load. It reads payload, so it needs setPayload to
                // have run.
                _event.postValue(TransactionsEventInit(filters = filters, filterItem = payload.filterItem, filterSubItem = payload.filterSubItem))
            }

            Timber.Forest.d("[app] onSuccess lce:$transactionsState")
        }

        override fun onError(e: Throwable) {
            isLoading = false
            // Restores page so the next paging call asks for the same page again. For example, if
            // page 3 fails, page goes back to 2 and the next call requests 3 again.
            if (!refresh) page--

            val error = UseCaseError("", e, Unit)

            val lce = _state.value
            // Removes only the placeholder and keeps the loaded items, so the list looks as it did
            // before the failed page.
            val nonItems = lce?.data?.items?.filterNot { it is LoadingItem }
                    ?: emptyList()
            val transactionsState = lce?.data?.copy(items = nonItems)

            _state.value = lce?.copy(isLoading = false, data = transactionsState, error = error)

            Timber.Forest.d("[app] onError lce:$transactionsState")
        }
    }
}
