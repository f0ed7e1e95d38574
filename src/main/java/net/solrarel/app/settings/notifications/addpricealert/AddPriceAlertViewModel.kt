/*
 * Drives a screen where the user types a target price for one trading pair and saves it as a push
 * price alert. setTradingPair must run before loadPriceAlertData, which fetches tickers and
 * currencies, builds the first screen state and then starts a poll that refreshes the shown market
 * price. The append, delete and reset handlers keep the typed text and its numeric value in two
 * fields and copy them into the state's price, button flag and color. submitPriceAlert compares
 * the typed value with the latest ticker price to pick above or below, sends the settings, and
 * reports the result through one-shot events and the loading flag.
 */
package net.solrarel.app.settings.notifications.addpricealert

import app.analytics.AnalyticsEvent3 as AnalyticsEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.PriceAlertDefaults
import app.common.SingleLiveEvent
import app.util.CurrencyFormatter
import app.util.LocaleDecimalSeparator
import app.input.DecimalInputFilter
import app.input.DecimalInputParser
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.commondomain.usecase.GetTickersAndCurrencies
import net.solrarel.commondomain.usecase.UpdateNotificationSettings
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.notifications.NotificationContentType
import net.solrarel.data.model.remote.notifications.NotificationRuleAttributeType
import net.solrarel.data.model.remote.notifications.NotificationRuleAttributes
import net.solrarel.data.model.remote.notifications.NotificationSettings
import net.solrarel.data.model.remote.notifications.NotificationSettingsWrapper
import net.solrarel.data.model.remote.response.ApiError
import net.solrarel.data.useCase.api.FetchWithRefreshOption
import app.files.ScreenContext
import retrofit2.Response
import timber.log.Timber
import app.error.UseCaseError
import net.solrarel.app.base.BaseViewModel
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The private fields below are shared by the inner observers and the input handlers, so each
 * observer reads and writes this instance's state rather than its own.
 */
class AddPriceAlertViewModel(
    private val getPriceAlertModel: GetTickersAndCurrencies,
    private val resourceProvider: ScreenContext,
    private val appendDecimalInput: DecimalInputFilter,
    private val removeDecimalInput: DecimalInputParser,
    private val updatePushNotificationSettings: UpdateNotificationSettings,
    private val getTickers: FetchWithRefreshOption,
    private val analytics: AnalyticsTracker,
) : BaseViewModel() {

    companion object {
        /**
         * Seconds between price refreshes; refreshTickers uses it as the interval period, with the
         * first fetch at zero delay.
         */
        private const val PRICE_REFRESH_DELAY = 15L
    }

    /**
     * Nullable wrapper. While it is null, the ?.copy calls in the input and save handlers leave it
     * null, so typing before the first load shows nothing on screen.
     */
    private val _state = MutableLiveData<LceState<AddPriceAlertState>?>()
    /**
     * One-shot events for error dialogs and the success result.
     */
    private val _event = SingleLiveEvent<AddPriceAlertEvent>()

    /**
     * Read by loading, input and submit code, so setTradingPair must be called first; reading it
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var tradingPair: TradingPair
    /**
     * Raw typed text, passed back to the filter and parser so they can extend or shorten it. An
     * empty string means nothing is typed, even though the state shows "0".
     */
    private var lastPriceInput: String = ""
    /**
     * Numeric value of lastPriceInput. A value above zero enables the button, and this value is
     * the submitted alert price.
     */
    private var lastPrice: BigDecimal = ZERO
    /**
     * Set by the first load. When null, formatting falls back to tradingPair.counter as the
     * currency code.
     */
    private var counterCurrency: Currency? = null
    /**
     * Latest ticker for the pair. submitPriceAlert does nothing while this is null.
     */
    private var ticker: Ticker? = null
    /**
     * Kept so that refreshTickers can cancel an earlier poll and onCleared can stop the current
     * one.
     */
    private var periodicTickersDisposable: Disposable? = null

    fun setTradingPair(payload: AddPriceAlertPayload) {
        tradingPair = payload.tradingPair
    }

    val event: LiveData<AddPriceAlertEvent> get() = _event

    val state: LiveData<LceState<AddPriceAlertState>?> get() = _state

    /**
     * Handles the first load: onStart marks loading and onSuccess replaces the whole state with
     * full screen data.
     */
    inner class TradingPairObserver :
        DisposableSingleObserver<GetTickersAndCurrencies.Result>() {

        override fun onStart() {
            super.onStart()
            // Replaces the whole state, so any earlier data is dropped until onSuccess runs.
            _state.value = LceState(isLoading = true, error = null)
        }

        override fun onSuccess(result: GetTickersAndCurrencies.Result) {
            val tradingPair = tradingPair
            val pageTitle = tradingPair.name
            val pageSubtitle = resourceProvider.getString(R.string.notifications_create_price_alert_subtitle)
                .format(tradingPair.base.toUpperEnglish())
            val counterCurrencyCode = tradingPair.counter.toUpperEnglish()

            // Currency and ticker lookups ignore case, so "usd" matches "USD".
            val currency = result.currencies.firstOrNull {
                it.code.equals(tradingPair.counter, true)
            }
            counterCurrency = currency

            val ticker = result.tickers.firstOrNull {
                it.pair.equals(tradingPair.pair, true)
            }

            // With no ticker for this pair, an error event is posted and the method returns early.
            // The state is left as onStart set it, and polling is not started.
            if (ticker != null) {
                this@AddPriceAlertViewModel.ticker = ticker
            } else {
                _event.value = ErrorMessage(
                    resourceProvider.getString(R.string.trade_create_alert_error_title),
                    resourceProvider.getString(R.string.oops_something_went_wrong)
                )
                return
            }

            val prefix = resourceProvider.getString(R.string.notifications_create_price_alert_price)
            val marketPricePlaceholder = prefix.format(
                CurrencyFormatter.formatCurrency(
                    amount = ticker.last,
                    currencyCode = currency?.code ?: tradingPair.counter,
                    explicitDecimalCount = tradingPair.counterDecimals,
                    showSymbol = true
                )
            )

            // Starting input values: price "0", button off and secondary color. These match what
            // resetInput restores.
            _state.value = LceState(
                isLoading = false,
                data = AddPriceAlertState(
                    pageTitle,
                    pageSubtitle,
                    counterCurrencyCode,
                    marketPricePlaceholder,
                    "0",
                    false,
                    R.color.secondary_text
                )
            )

            // Started only after the state holds data, so each TickersObserver update has a state
            // to copy into.
            refreshTickers()
        }

        override fun onError(e: Throwable) {
            val lceState = _state.value
            // onStart has already set a non-null state, so this copy keeps it, turns loading off
            // and attaches the error.
            _state.value = lceState?.copy(
                isLoading = false,
                error = UseCaseError("", e, Unit)
            )
        }
    }

    // Picks the ticker of this trading pair from all tickers and shows its current price
    inner class TickersObserver : DisposableSingleObserver<List<Ticker>>() {

        override fun onSuccess(tickers: List<Ticker>) {
            val tradingPair = tradingPair
            val ticker = tickers.firstOrNull {
                it.pair.equals(tradingPair.pair, true)
            }
            if (ticker != null) {
                this@AddPriceAlertViewModel.ticker = ticker
                val prefix = resourceProvider.getString(R.string.notifications_create_price_alert_price)
                val formattedPrice = prefix.format(
                    CurrencyFormatter.formatCurrency(
                        amount = ticker.last,
                        currencyCode = counterCurrency?.code ?: tradingPair.counter,
                        explicitDecimalCount = tradingPair.counterDecimals,
                        showSymbol = true
                    )
                )

                // Only the displayed market price changes; typed input, button state and color are
                // kept.
                val lceState = _state.value
                val addAlertState = lceState?.data
                _state.value = lceState?.copy(
                    data = addAlertState?.copy(
                        price = formattedPrice
                    ),
                    error = null
                )
            } else {
                // A refresh that lacks the pair posts this error again on every poll tick for as
                // long as it is missing.
                _event.value = ErrorMessage(
                    resourceProvider.getString(R.string.trade_create_alert_error_title),
                    resourceProvider.getString(R.string.oops_something_went_wrong)
                )
            }
        }

        override fun onError(e: Throwable) {
            // Poll failures are only logged. Each tick runs its own single request, so one failure
            // does not stop the interval.
            Timber.e(e)
        }
    }

    private fun refreshTickers() {
        // Emits at once and then every PRICE_REFRESH_DELAY seconds, so fetches happen at 0, 15, 30
        // seconds and so on.
        val delay = Observable.interval(
            0L,
            PRICE_REFRESH_DELAY,
            TimeUnit.SECONDS
        )

        // Disposing any earlier poll first keeps a repeated load from running two polls side by
        // side.
        periodicTickersDisposable?.dispose()
        periodicTickersDisposable = delay.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each tick starts a new fetch with a fresh observer and default parameters.
                getTickers.subscribeSingle(
                    TickersObserver(),
                    FetchWithRefreshOption.FetchWithRefreshOptionParams(),
                    SchedulerTransformers.ioToMain()
                )
            }
    }

    /**
     * Entry point for the screen; needs setTradingPair to have been called.
     */
    open fun loadPriceAlertData() {
        getPriceAlertModel.subscribeSingle(
            TradingPairObserver(),
            GetTickersAndCurrencies.TickersParams(tradingPair),
            SchedulerTransformers.ioToMain()
        )
    }

    override fun onCleared() {
        super.onCleared()

        getPriceAlertModel.dispose()
        updatePushNotificationSettings.dispose()
        periodicTickersDisposable?.dispose()
        getTickers.dispose()
    }

    /**
     * The filter receives the new input, the previous text and value, the cap from
     * PriceAlertDefaults.maxValue() and counterDecimals as the maximum precision. Its result
     * replaces both input fields.
     */
    fun onAppendDigit(input: String) {
        val params = DecimalInputFilter.Params(
            decimalSymbol = LocaleDecimalSeparator.INSTANCE.decimalSeparator2,
            currentInput = input,
            lastDecimalInput = lastPriceInput,
            lastDecimalInputNumber = lastPrice,
            maxAmount = PriceAlertDefaults.maxValue(),
            applyMaxAmount = true,
            maxPrecision = tradingPair.counterDecimals
        )

        val result = appendDecimalInput.execute(params)

        lastPriceInput = result.decimalInput
        lastPrice = result.decimalInputNumber

        val currentState = state.value
        val currentAddPriceState = currentState?.data

        // The button and color follow the returned number: if it parses to 0.5, the button turns
        // on with primary color; text such as "0." still counts as zero, so the button stays off.
        _state.value = _state.value?.copy(
            data = currentAddPriceState?.copy(
                currentPrice = lastPriceInput,
                enableCta = lastPrice > ZERO,
                priceColorResId = if (lastPrice > ZERO) R.color.primary_text else R.color.secondary_text
            ),
            error = null
        )
    }

    /**
     * Mirrors onAppendDigit: the parser gets the previous text and value with the same precision
     * and returns the shortened pair.
     */
    fun onDeleteDigit() {
        val params = DecimalInputParser.Params(
            decimalSymbol = LocaleDecimalSeparator.INSTANCE.decimalSeparator2,
            lastDecimalInput = lastPriceInput,
            lastDecimalInputNumber = lastPrice,
            maxPrecision = tradingPair.counterDecimals
        )
        val result = removeDecimalInput.execute(params)

        lastPriceInput = result.decimalInput
        lastPrice = result.decimalInputNumber

        // Deleting back to zero, or to nothing, turns the button off again.
        val enableCta = lastPrice > ZERO
        val currentState = state.value
        val currentAddPriceState = currentState?.data
        val priceColorResId = if (enableCta) R.color.primary_text else R.color.secondary_text

        _state.value = _state.value?.copy(
            data = currentAddPriceState?.copy(
                currentPrice = lastPriceInput,
                enableCta = enableCta,
                priceColorResId = priceColorResId
            ),
            error = null
        )
    }

    /**
     * Clears both input fields; the state shows "0" while the text field becomes empty.
     */
    fun resetInput() {
        lastPriceInput = ""
        lastPrice = ZERO
        _state.value = _state.value?.copy(
            data = _state.value?.data?.copy(
                currentPrice = "0",
                enableCta = false,
                priceColorResId = R.color.secondary_text
            ),
            error = null
        )
    }

    /**
     * Without a loaded ticker, nothing is sent and no feedback is shown.
     */
    fun submitPriceAlert() {
        ticker?.let {
            val tradingPair = tradingPair
            val lastPrice = lastPrice

            // The direction comes from the current price. With a last price of 100, a typed 120
            // gives ABOVE, while 80 or exactly 100 gives BELOW.
            val attributeType = if (lastPrice > it.last) {
                NotificationRuleAttributeType.PRICE_LIMIT_ABOVE
            } else {
                NotificationRuleAttributeType.PRICE_LIMIT_BELOW
            }

            // The attribute value uses Locale.US with no symbol and no grouping, so the sent
            // number does not depend on the device locale.
            val settings = NotificationSettings(
                pushNotificationEnabled = true,
                currencyPair = tradingPair.pair,
                notificationContentType = NotificationContentType.PRICE_ALERTS.value,
                ruleAttributes = listOf(
                    NotificationRuleAttributes(
                        attributeValue = CurrencyFormatter.formatCurrency(
                            amount = lastPrice,
                            currencyCode = tradingPair.counter,
                            explicitDecimalCount = tradingPair.counterDecimals,
                            showSymbol = false, enforceMinimumFractionDigits = false,
                            includeGroupingSeparator = false,
                            locale = Locale.US
                        ),
                        attributeType = attributeType.value
                    )
                )
            )
            updatePushNotificationSettings.subscribeSingle(
                UpdateSettingsObserver(),
                UpdateNotificationSettings.Params(settings),
                SchedulerTransformers.ioToMain()
            )
        }
    }

    /**
     * Handles the result of saving the settings and switches the loading flag around the request.
     */
    inner class UpdateSettingsObserver :
        DisposableSingleObserver<Response<Any>>() {

        override fun onStart() {
            super.onStart()
            // Keeps the current data and only marks loading, so the typed price stays visible.
            _state.value = _state.value?.copy(
                isLoading = true,
                error = null
            )
        }

        override fun onSuccess(response: Response<Any>) {
            // HTTP success status; other statuses go to the else branch below.
            if (response.isSuccessful) {
                val lastPrice = lastPrice
                // The success message formats the price for display, with symbol and grouping,
                // unlike the plain value that was sent.
                val priceFormatted = CurrencyFormatter.formatCurrency(
                    amount = lastPrice,
                    currencyCode = this@AddPriceAlertViewModel.counterCurrency?.code
                        ?: tradingPair.counter,
                    explicitDecimalCount = tradingPair.counterDecimals,
                    showSymbol = true,
                    includeGroupingSeparator = true
                )

                analytics.identifyUser(AnalyticsEvent.SetPriceAlertEvent.create(tradingPair.pair, lastPrice))

                val title = resourceProvider.getString(R.string.trade_create_alert_success_title)
                val message = resourceProvider
                    .getString(R.string.trade_create_alert_success_message)
                    .format(tradingPair.base, priceFormatted)
                // If the body is null, no success event is posted, though loading is still turned
                // off below.
                val wrapper = response.body() as NotificationSettingsWrapper?

                wrapper?.let {
                    _event.value = PriceAlertAdded(title, message, it.data)
                }
            } else {
                val error = response.errorBody()?.string()
                // Falls back to the generic message when the error body is missing or cannot be
                // parsed.
                var errorMessage = ApiError.parse(error)

                if (errorMessage == null) {
                    errorMessage = resourceProvider.getString(R.string.oops_something_went_wrong)
                }
                val title = resourceProvider.getString(R.string.trade_create_alert_error_title)

                _event.value = ErrorMessage(title, errorMessage)
            }
            // Runs for both success and error statuses, so loading always ends here.
            _state.value = _state.value?.copy(
                isLoading = false
            )
        }

        /**
         * Unlike error statuses, a thrown failure posts no event. It sets an error with an empty
         * message on the state and keeps the existing data.
         */
        override fun onError(e: Throwable) {
            // Error when creating / updating push notification settings
            _state.value = _state.value?.copy(
                isLoading = false,
                error = UseCaseError("", e, Unit)
            )
        }
    }
}
