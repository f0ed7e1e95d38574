/*
 * Drives a dust-conversion screen. On creation it loads the list of counter currencies, and a
 * successful result chains into loading quotes for the current currency. A quote result fills the
 * asset list and totals and starts a one-second timer that reloads the quotes each time the
 * expiration period elapses. The user toggles assets and then confirms them against the request id
 * from the last quote load, and the outcome is shown as a success, warning or error popup. All
 * screen data lives in one Compose state object that every handler replaces with a modified copy,
 * while navigation goes out through a separate one-shot event stream.
 */
package net.solrarel.common.portfolio.normetec

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.callbacks.CallbackResult
import app.callbacks.CallbackWrapper
import normetec.NormeTecAssetItem
import normetec.NormeTecCurrencyItem
import app.common.SingleLiveEvent
import app.util.CurrencyFormatter
import app.util.DurationFormatter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import net.solrarel.app.R
import net.solrarel.commondomain.usecase.GetDustLiquidationQuotes
import net.solrarel.commondomain.usecase.dustliquidation.ConfirmDustLiquidation
import net.solrarel.commondomain.usecase.dustliquidation.LoadDustLiquidationData
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.Currency
import app.files.ScreenContext
import timber.log.Timber

class NormeTecViewModel(
    private val createDustLiquidationConfirm: ConfirmDustLiquidation,
    private val normeTecDataList: NormeTecCalculator,
    private val getNormeTecModel: GetDustLiquidationQuotes,
    private val getNormeTecCurrencies: LoadDustLiquidationData,
    private val resourceProvider: ScreenContext
) : ViewModel() {

    /**
     * Writable backing state. Every update copies the current value and changes only the named
     * fields, so fields not listed keep their previous values.
     */
    private val _state = mutableStateOf(NormeTecState())
    val state: State<NormeTecState> = _state

    /**
     * Current countdown subscription. It is disposed before a timed reload, when the currency
     * changes and in onCleared.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Carries one-shot navigation events, AddSuccessEvent and NormeTecCloseScreen, separately
     * from the screen state.
     */
    private val _event = SingleLiveEvent<Any>()
    val events: LiveData<Any>
        get() = _event

    /**
     * Set by both the currency and the quote callbacks, and null until one of them succeeds. It
     * feeds the selection calculator and the formatting of the confirmed amount.
     */
    private var counterCurrency: Currency? = null
    /**
     * Assigned only when a quote load succeeds. Calling confirmSelectedItems before that throws
     * because the lateinit property is still uninitialized.
     */
    private lateinit var dustRequestId: String

    /**
     * Loading starts as soon as the ViewModel is constructed, with no loading flag and no currency
     * code.
     */
    init {
        fetchCurrencies()
    }

    /**
     * The empty-view title is built from whichever currency code is selected at that moment. The
     * convert button is hidden.
     */
    private fun showEmptyView() {
        val currencyCodeTitle = _state.value.selectedCurrencyCode
        _state.value = state.value.copy(
            screenState = NormeTecScreenState.EmptyState,
            isLoading = false,
            isConvertButtonVisible = false,
            emptyViewTitle = resourceProvider.getFormattedString(
                R.string.convert_dust_empty_view_title,
                currencyCodeTitle
            )
        )
    }

    /**
     * Besides the popup, this also switches the screen to the empty state and stops the loading
     * indicator.
     */
    private fun showErrorDialog(title: String, message: String) {
        _state.value = state.value.copy(
            screenState = NormeTecScreenState.EmptyState,
            isLoading = false,
            isConvertButtonVisible = false,
            popup = NormeTecErrorDialog(
                context = resourceProvider,
                title = title,
                message = message
            )
        )
    }

    // Ticks every second; reloads the quotes each time the expiration period elapses.
    private fun startTimer(): Disposable =
        Observable.interval(1000, TimeUnit.MILLISECONDS)
            .timeInterval()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ timedCount ->
                val seconds = timedCount.value()
                // Tick 0 is skipped because 0 modulo any period is 0 and would reload at once.
                // With expirationTime 30, ticks 1 to 29 only update the countdown, and tick 30
                // disposes this timer and reloads the quotes.
                if (seconds != 0L && seconds % _state.value.expirationTime == 0L) {
                    timerDisposable?.dispose()
                    loadDustModel(true, _state.value.selectedCurrencyCode)
                }
                // Remaining time is the period minus the tick count. With expirationTime 30, tick
                // 0 shows 30 seconds and tick 29 shows 1. On the reload tick it shows 0 until the
                // new quote result restarts the timer.
                val value =
                    DurationFormatter.formatDuration(
                        (_state.value.expirationTime - timedCount.value())
                            .toInt()
                    )
                _state.value = state.value.copy(
                    expirationSeconds = value
                )
            })


    /**
     * The isLoading flag is not used by the currency load itself. It is handed on to the quote
     * load and only matters there when that load is cancelled.
     */
    private fun fetchCurrencies(isLoading: Boolean = false, counterCurrencyCode: String? = null) {
        getNormeTecCurrencies.execute(
            CallbackWrapper(CurrenciesObserver(isLoading)),
            LoadDustLiquidationData.LoadParams(counterCurrencyCode),
            SchedulerTransformers.defaultSchedulers()
        )
    }

    /**
     * An inner class, so that it can write the ViewModel's state and counterCurrency directly.
     */
    private inner class CurrenciesObserver(private val isLoading: Boolean) :
        (CallbackResult<*>) -> Unit {
        override fun invoke(it: CallbackResult<*>) {
            handleCurrenciesResult(it)
        }

        private fun handleCurrenciesResult(it: CallbackResult<*>) {
            when (it) {
                is CallbackResult.Success -> {
                    // Assumes the use case delivers a LoadResult on success. Any other value type
                    // would fail this cast.
                    val result = it.value as LoadDustLiquidationData.LoadResult
                    counterCurrency = result.currentCurrency

                    val counter = result.currentCurrency.code

                    // Only the entry whose code equals the current currency is marked selected.
                    // With current currency EUR, only the EUR entry is selected.
                    val currencies = result.assetList.map {
                        NormeTecCurrencyItem.create(
                            name = it.name,
                            code = it.code,
                            logoUrl = it.logoUrl,
                            isSelected = it.code == counter
                        )
                    }

                    // The search button appears only when at least one currency was returned.
                    _state.value = state.value.copy(
                        currencies = currencies,
                        isSearchButtonVisible = currencies.isNotEmpty(),
                        selectedCurrencyCode = counter,
                    )

                    // Quotes are requested only after the currencies succeed, with the currency
                    // code from this result.
                    loadDustModel(isLoading, counter)
                }

                is CallbackResult.Failure -> {
                    // A Failure leads to the empty view, while an Error below leads to a general
                    // error dialog.
                    Timber.e(it.error?.toString())
                    showEmptyView()
                }
                is CallbackResult.Error -> {
                    Timber.e(it.throwable)
                    showErrorDialog(
                        resourceProvider.getString(R.string.error_general_title),
                        resourceProvider.getString(R.string.something_went_wrong_error)
                    )
                }
                is CallbackResult.Cancelled -> { }
            }
        }
    }

    /**
     * The results arrive in DustModelObserver. The isLoading flag only affects how a cancellation
     * updates the spinner.
     */
    private fun loadDustModel(isLoading: Boolean, counterCurrencyCode: String?) {
        getNormeTecModel.execute(
            CallbackWrapper(DustModelObserver(isLoading)),
            GetDustLiquidationQuotes.QuotesParams(counterCurrencyCode),
            SchedulerTransformers.defaultSchedulers()
        )
    }

    private inner class DustModelObserver(private val isLoading: Boolean) :
        (CallbackResult<*>) -> Unit {
        override fun invoke(it: CallbackResult<*>) {
            handleModelResult(it)
        }

        private fun handleModelResult(it: CallbackResult<*>) {
            when (it) {
                is CallbackResult.Success -> {
                    val result = it.value as GetDustLiquidationQuotes.QuotesResult
                    // An absent liquidation payload or id leaves an empty string, which is what a
                    // later confirm would send.
                    dustRequestId = result.dustLiquidation?.externalId.orEmpty()
                    counterCurrency = result.currentCurrency

                    val counter = result.currentCurrency.code

                    // The assets are kept as a Compose state list. onItemSelected later changes
                    // their isSelected flags in place and puts the same list back into state.
                    val assets =
                        result.quoteList.map {
                            NormeTecAssetItem.fromQuote(it)
                        }
                            .toMutableStateList()

                    // The calculator derives the convert-enabled flag, the total amount and the
                    // selected count from the currency and the items' current selection.
                    val contentData = normeTecDataList.calculate(counterCurrency, assets)
                    val selectedForConversion = contentData.isConvertEnabled

                    // No quotes gives the empty state, and at least one quote gives the content
                    // state. The button visibility and the title below follow from this choice.
                    val enableScreen =
                        if (assets.isEmpty()) {
                            NormeTecScreenState.EmptyState
                        }
                        else {
                            NormeTecScreenState.ContentState
                        }

                    val isConvertButtonVisible = enableScreen == NormeTecScreenState.ContentState
                    // The formatted title is needed only for the empty state; the content state
                    // gets an empty string.
                    val emptyViewTitle = if (enableScreen == NormeTecScreenState.EmptyState) {
                        resourceProvider.getFormattedString(
                            R.string.convert_dust_empty_view_title,
                            counter
                        )
                    } else {
                        ""
                    }

                    _state.value = state.value.copy(
                        screenState = enableScreen,
                        isLoading = false,
                        items = assets,
                        isConvertButtonEnabled = selectedForConversion,
                        isConvertButtonVisible = isConvertButtonVisible,
                        selectedCurrencyCode = counter,
                        buttonTitle = resourceProvider.getFormattedString(
                            R.string.convert_dust_action_button,
                            counter
                        ),
                        emptyViewTitle = emptyViewTitle,
                        totalAmount = contentData.totalAmount,
                        selectedCount = contentData.selectedCount,
                        expirationTime = result.expirationTime
                    )

                    // A new countdown starts after every successful load, using the expirationTime
                    // that was just stored.
                    timerDisposable = startTimer()
                }

                is CallbackResult.Failure -> {
                    Timber.e(it.error?.toString())
                    showEmptyView()
                }

                is CallbackResult.Error -> {
                    Timber.e(it.throwable)
                    showErrorDialog(
                        resourceProvider.getString(R.string.error_general_title),
                        resourceProvider.getString(R.string.something_went_wrong_error)
                    )
                }

                is CallbackResult.Cancelled -> {
                    // On cancellation the spinner stays on if the caller asked for loading, as a
                    // currency change does, or if the screen never left its initial state.
                    _state.value = state.value.copy(isLoading = isLoading || _state.value.screenState == NormeTecScreenState.InitState)
                }
            }
        }
    }

    /**
     * Sends the external ids of the currently selected items together with the request id from the
     * latest quote load.
     */
    fun confirmSelectedItems() {
        val selectedItems = state.value.items
            .filter { asset -> asset.isSelected }
            .map { asset -> asset.externalId }
            .toMutableList()

        confirmDustLiquidation(dustRequestId, selectedItems)
    }

    /**
     * Finds the item by externalId and flips its flag in place. If nothing matches, no item
     * changes but the totals are still recalculated.
     */
    fun onItemSelected(item: NormeTecAssetItem, isSelected: Boolean) {
        val assets = _state.value.items
        assets
            .filter { asset -> asset.isSelected }

        val selectedItem = assets
            .firstOrNull { it.externalId == item.externalId }
        selectedItem?.isSelected = isSelected

        // The totals are recomputed from the whole list after the change, so the button state and
        // the count always match the current selection.
        val contentData = normeTecDataList.calculate(counterCurrency, assets)
        _state.value = state.value.copy(
            items = assets,
            isConvertButtonEnabled = contentData.isConvertEnabled,
            totalAmount = contentData.totalAmount,
            selectedCount = contentData.selectedCount
        )
    }

    private fun confirmDustLiquidation(
        dustRequestId: String,
        currenciesIds: List<String>
    ) {
        // The result is handled by ConfirmDustObserver, which turns it into one of the popups.
        createDustLiquidationConfirm.execute(
            CallbackWrapper(ConfirmDustObserver()),
            ConfirmDustLiquidation.ConfirmParams(
                dustRequestId, currenciesIds
            ),
            SchedulerTransformers.defaultSchedulers()
        )
    }

    private inner class ConfirmDustObserver : (CallbackResult<*>) -> Unit {
        override fun invoke(it: CallbackResult<*>) {
            handleConfirmResult(it)
        }

        private fun handleConfirmResult(it: CallbackResult<*>) {
            when (it) {
                is CallbackResult.Success -> {
                    val result =
                        it.value as ConfirmDustLiquidation.ConfirmResult
                    // This is null when the response has no confirm payload, and the formatter
                    // then receives a null amount.
                    val convertedAmount: BigDecimal? = result.dustLiquidationConfirm?.confirmedQuotePrices()
                    val convertedAmountFormatted = CurrencyFormatter.formatCurrency(
                        convertedAmount,
                        currencySymbol = counterCurrency?.currencySymbol,
                        decimals = counterCurrency?.decimals,
                        isNeutralSymbol = true
                    )

                    // Checked in order: failed quotes alongside confirmed ones give the
                    // partial-success warning. Otherwise any confirmed quote with no failures gives
                    // success; with no confirmed quote, or no confirm payload, the error dialog is
                    // shown.
                    val popup = if (result.dustLiquidationConfirm?.failedQuotes.isNullOrEmpty().not() &&
                        result.dustLiquidationConfirm?.confirmedQuotes.isNullOrEmpty().not()
                    ) {
                        NormeTecWarningDialog(
                            context = resourceProvider,
                            title = resourceProvider.getString(R.string.convert_dust_success_partial_popup_title),
                            icon = R.drawable.ic_new_banner_info,
                            message = resourceProvider.getString(R.string.convert_dust_success_partial_popup_description)
                                .format(
                                    convertedAmountFormatted,
                                    result.dustLiquidationConfirm?.failedQuoteAssets()
                                )
                        )
                    } else if (result.dustLiquidationConfirm?.confirmedQuotes.isNullOrEmpty().not()) {
                        NormeTecSuccessDialog(
                            context = resourceProvider,
                            title = resourceProvider.getString(R.string.convert_dust_success_popup_title),
                            message = resourceProvider.getFormattedString(
                                R.string.convert_dust_success_popup_description,
                                convertedAmountFormatted
                            )
                        )
                    } else {
                        NormeTecErrorDialog(
                            context = resourceProvider,
                            title = resourceProvider.getString(R.string.convert_dust_error_popup_title),
                            message = resourceProvider.getString(R.string.convert_dust_error_popup_description)
                        )
                    }
                    // Only the loading flag and the popup change, so the asset list stays as it
                    // was behind the dialog.
                    _state.value = state.value.copy(
                        isLoading = false,
                        popup = popup
                    )
                }

                is CallbackResult.Failure -> {
                    Timber.e(it.error?.toString())
                    // A Failure keeps the current screen and shows the conversion-specific error
                    // popup.
                    _state.value = state.value.copy(
                        isLoading = false,
                        popup = NormeTecErrorDialog(
                            context = resourceProvider,
                            title = resourceProvider.getString(R.string.convert_dust_error_popup_title),
                            message = resourceProvider.getString(R.string.convert_dust_error_popup_description)
                        )
                    )
                }

                is CallbackResult.Error -> {
                    // An Error uses the general title and also switches to the empty state through
                    // showErrorDialog.
                    Timber.e(it.throwable)
                    showErrorDialog(
                        resourceProvider.getString(R.string.error_general_title),
                        resourceProvider.getString(R.string.dialog_error_description)
                    )
                }

                is CallbackResult.Cancelled -> {
                    // The spinner stays on only if the screen is still in its initial state.
                    _state.value = state.value.copy(isLoading = _state.value.screenState == NormeTecScreenState.InitState)
                }
            }
        }
    }

    /**
     * The timer is disposed first so that a pending tick cannot reload quotes for the old
     * currency. Then both currencies and quotes are reloaded with loading requested.
     */
    fun onCurrencySelected(currencyCode: String) {
        timerDisposable?.dispose()
        fetchCurrencies(true, currencyCode)
    }

    /**
     * Clears whatever popup is shown and always emits AddSuccessEvent, whatever type the popup
     * was.
     */
    fun dismissPopup() {
        _state.value = state.value.copy(popup = null)
        _event.value = AddSuccessEvent
    }

    /**
     * Only a success popup also closes the screen. Error and warning popups are just cleared, and
     * with no popup nothing happens.
     */
    fun onPopupDismissed() {
        when (state.value.popup) {
            is NormeTecErrorDialog -> {
                _state.value = state.value.copy(popup = null)
            }
            is NormeTecWarningDialog -> {
                _state.value = state.value.copy(popup = null)
            }
            is NormeTecSuccessDialog -> {
                _state.value = state.value.copy(popup = null)
                _event.value = NormeTecCloseScreen.INSTANCE
            }
        }
    }

    /**
     * Stops the countdown and disposes the three use cases so that no callback writes state after
     * the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        timerDisposable?.dispose()
        timerDisposable = null
        getNormeTecModel.dispose()
        createDustLiquidationConfirm.dispose()
        getNormeTecCurrencies.dispose()
    }
}
