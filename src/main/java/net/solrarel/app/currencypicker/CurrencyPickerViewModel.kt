/*
 * Drives a currency picker screen. initWithPayload must run first: it stores the payload that
 * every later call reads and seeds the state with the title and empty sections. loadCurrencies
 * runs the use case, and StateObserver sets loading on start, builds fiat and crypto sections on
 * success and records the error on failure. filterCurrencies narrows the list by a search query.
 * onCurrencySelected turns a tapped item into a one-shot event on the single-fire LiveData.
 */
package net.solrarel.app.currencypicker

import app.analytics.AnalyticsEvent3 as AnalyticsEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import currencypicker.CurrencyPickerHeaderItem
import currencypicker.CurrencyPickerItem
import app.common.lce.LceState
import app.common.SingleLiveEvent
import net.solrarel.app.R
import net.solrarel.appdomain.model.CurrencyPickerType
import net.solrarel.appdomain.useCase.CurrencyPickerUseCase
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.Currency
import app.files.ScreenContext
import app.error.UseCaseError
import net.solrarel.app.base.BaseViewModel

class CurrencyPickerViewModel(
    private val getCurrencyPickerModel: CurrencyPickerUseCase,
    val resourceProvider: ScreenContext,
    private val analytics: AnalyticsTracker,
) : BaseViewModel() {

    private val _state = MutableLiveData<LceState<CurrencyPickerState>>()
    val state: LiveData<LceState<CurrencyPickerState>>
        get() = _state

    private val _event = SingleLiveEvent<Any>()
    val event: LiveData<Any>
        get() = _event

    /**
     * Reading this before initWithPayload throws UninitializedPropertyAccessException.
     * loadCurrencies, onCurrencySelected and handleResult all read it.
     */
    private lateinit var payload: CurrencyPickerPayload
    /**
     * Stays null until the first successful load, and until then onCurrencySelected does nothing.
     */
    private var currencies: List<Currency>? = null

    fun initWithPayload(payload: CurrencyPickerPayload) {
        this.payload = payload
        _state.value = LceState(
            isLoading = false,
            data = CurrencyPickerState(
                toolbarTitle = payload.toolbarTitle,
                sectionsAll = emptyMap(),
                sections = emptyMap(),
                searchQuery = "",
                screenState = CurrencyPickerEventFirst.INSTANCE,
                toolbarTitleAccessId = payload.toolbarTitle,
            ),
        )
        if (payload.currencyPickerType == CurrencyPickerType.QUICK_BUY) {
            analytics.track(AnalyticsEvent.CryptoCurrencySelectionScreenEvent.create())
        }
    }

    fun onCurrencySelected(currencyItem: CurrencyPickerItem) {
        // Matches by code ignoring case and takes the first hit. If nothing matches, no event is
        // posted.
        val currency = currencies?.firstOrNull { it.code.equals(currencyItem.currencyCode, ignoreCase = true) }
        currency?.let {
            // The deposit and withdraw checks apply only to their own picker types. Every other
            // type always yields CurrencySelectedEvent.
            if (payload.currencyPickerType == CurrencyPickerType.DEPOSIT && !currency.canDeposit) {
                _event.postValue(
                    DisabledAlertEvent(
                        title = resourceProvider.getString(R.string.wallet_detail_deposit_disabled_title),
                        message = resourceProvider.getString(R.string.wallet_detail_deposit_disabled_message),
                    ),
                )
            } else if (payload.currencyPickerType == CurrencyPickerType.WITHDRAW && !currency.canWithdraw) {
                _event.postValue(
                    DisabledAlertEvent(
                        title = resourceProvider.getString(R.string.wallet_detail_withdraw_disabled_title),
                        message = resourceProvider.getString(R.string.wallet_detail_withdraw_disabled_message),
                    ),
                )
            } else {
                _event.postValue(
                    CurrencySelectedEvent(
                        currencyCode = currencyItem.currencyCode,
                    ),
                )
            }
        }
    }

    fun loadCurrencies() {
        getCurrencyPickerModel.subscribeSingle(
            StateObserver(),
            CurrencyPickerUseCase.CurrencyPickerParams(payload.currencyPickerType),
            SchedulerTransformers.defaultTransformer(),
        )
    }

    fun filterCurrencies(query: String) {
        // Does nothing if there is no state or data yet, for example before initWithPayload.
        _state.value?.data?.let {
            // Always filters the full list in sections and writes the result to sectionsAll. An
            // empty query therefore restores everything.
            val sections = if (query.isNotEmpty()) {
                it.sections.filterSections(query)
            } else {
                it.sections
            }
            _state.value = LceState(
                isLoading = false,
                data = it.copy(
                    sectionsAll = sections,
                    searchQuery = query,
                    screenState = sections.resolveEmptyMessage(),
                ),
            )
        }
    }

    fun refresh() {
        loadCurrencies()
    }

    private fun Map<CurrencyPickerHeaderItem, List<CurrencyPickerItem>>.resolveEmptyMessage(): CurrencyPickerScreenState {
        return if (this.isEmpty()) {
            EmptyScreenState(
                message = resourceProvider.getString(R.string.currency_picker_empty_message),
                showAction = false,
            )
        } else {
            CurrencyPickerEventSecond.INSTANCE
        }
    }

    /**
     * Drops any section whose items all fail to match, and keeps section order because
     * mutableMapOf preserves insertion order. Example: {fiat:[A,B], crypto:[C]} where only B
     * matches gives {fiat:[B]}.
     */
    private fun Map<CurrencyPickerHeaderItem, List<CurrencyPickerItem>>.filterSections(query: String): Map<CurrencyPickerHeaderItem, List<CurrencyPickerItem>> {
        val newSections = mutableMapOf<CurrencyPickerHeaderItem, List<CurrencyPickerItem>>()
        forEach { (section, items) ->
            val filteredItems = items.filter { it.getNameAndCode().contains(query, ignoreCase = true) }

            if (filteredItems.isNotEmpty()) {
                newSections[section] = filteredItems
            }
        }
        return newSections
    }

    /**
     * Assigns _state.value directly, which LiveData allows only on the main thread, so these
     * callbacks depend on being delivered there.
     */
    inner class StateObserver : DisposableSingleObserver<CurrencyPickerUseCase.CurrencyPickerResult>() {

        override fun onStart() {
            super.onStart()
            // Clears any earlier error. If state is still null, it stays null.
            _state.value = _state.value?.copy(isLoading = true, error = null)
        }

        override fun onSuccess(result: CurrencyPickerUseCase.CurrencyPickerResult) {
            handleResult(result)
        }

        override fun onError(e: Throwable) {
            timber.log.Timber.Forest.e(e)
            // Keeps the existing data, so previously loaded sections remain alongside the error.
            _state.value = _state.value?.copy(isLoading = false, error = UseCaseError("", e, Unit))
        }

        private fun handleResult(result: CurrencyPickerUseCase.CurrencyPickerResult) {
            // Keeps the raw list so onCurrencySelected can check canDeposit and canWithdraw.
            this@CurrencyPickerViewModel.currencies = result.currencies
            // sortedByDescending on !isCrypto puts fiat first because true sorts above false, and
            // groupBy keeps first-seen key order. Example: [BTC, USD, ETH] sorts to [USD, BTC,
            // ETH] and groups to {true:[USD], false:[BTC, ETH]}. With no fiat currencies, only the
            // crypto section exists.
            val sections = mutableMapOf<CurrencyPickerHeaderItem, List<CurrencyPickerItem>>()
            // Fiat currencies come first, then a crypto section
            sections.putAll(result.currencies.sortedByDescending { !it.isCrypto }.groupBy { !it.isCrypto }.map {
                if (it.key) {
                    CurrencyPickerHeaderItem(
                        resourceProvider.getString(R.string.currency_picker_fiat_tab),
                        true,
                    ) to it.value.map { currency ->
                        CurrencyPickerItem.fromCurrency(
                            currency,
                        )
                    }
                } else {
                    CurrencyPickerHeaderItem(
                        resourceProvider.getString(R.string.currency_picker_crypto_tab),
                        payload.currencyPickerType != CurrencyPickerType.QUICK_BUY,
                    ) to it.value.map { currency ->
                        CurrencyPickerItem.fromCurrency(
                            currency,
                        )
                    }
                }
            }.toTypedArray())

            val state = _state.value
            val currentData = state?.data

            // Without existing data the new data is null, so a load that finishes before
            // initWithPayload leaves nothing to show.
            val newState = if (state != null && currentData != null) {
                currentData.copy(
                    sectionsAll = sections,
                    sections = sections,
                    screenState = CurrencyPickerEventSecond.INSTANCE,
                )
            } else {
                null
            }

            _state.value = _state.value?.copy(isLoading = false, data = newState)
        }
    }
}
