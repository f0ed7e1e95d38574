/*
 * Backs a quick-buy amount screen. It loads trade and payment data for a currency pair, takes an
 * amount from a keypad or a preset button, and converts it into the other currency at a polled
 * ticker price. It checks that amount against limits and sends the overview payload through
 * one-shot events. The expected order is initialize, then refreshFromPayload; TradeModelObserver
 * stores the result, fills the codes and decimals, and starts a five-second ticker poll that keeps
 * price and maxAmount current. Each edit updates lastAmountInput, lastBaseAmount and
 * lastCounterAmount, then updateDisplay rebuilds the value state and runs updateInputValidation.
 * areBaseAndCounterReversed decides which side of the trade model the user types in, and
 * ConfirmFlow callbacks drive confirmation.
 */
package net.solrarel.app.quickbuy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsEvent3
import app.common.SingleLiveEvent
import app.common.lce.LceState
import app.error.UseCaseError
import app.input.DecimalInputFilter
import app.input.DecimalInputParser
import app.labels.ScreenLabels
import app.files.ScreenContext
import app.util.CurrencyFormatter
import app.util.LocaleDecimalSeparator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import net.solrarel.app.R
import net.solrarel.app.paymentmethod.add.AddPaymentMethodPayload
import net.solrarel.app.paymentmethod.select.SelectPaymentMethodPayload
import net.solrarel.app.quickbuy.overview.QuickBuyOverviewPayload
import net.solrarel.commondomain.model.FilterSubItem
import net.solrarel.commondomain.model.FilterSubItemData
import net.solrarel.commondomain.usecase.CalculateAmountsUseCase
import net.solrarel.commondomain.usecase.CalculateMaxAmountUseCase
import net.solrarel.commondomain.usecase.tier.CheckTierLimitsUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.extensions.capitalizeFirst
import net.solrarel.data.extensions.normalizeWithoutSlashes
import net.solrarel.data.extensions.roundDownToScale
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.local.CurrencyCode
import net.solrarel.data.model.local.enums.SelectedPaymentType
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.LogoSize
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.CardBrand
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.model.remote.tier.TierTransactionType
import net.solrarel.data.model.remote.tier.request.CardTransferDetails
import net.solrarel.data.model.remote.tier.request.TierLimitsVerifyBody
import net.solrarel.data.model.remote.tier.request.TransactionDetails
import net.solrarel.data.useCase.api.FetchWithRefreshOption
import net.solrarel.appdomain.useCase.TradePaymentDataUseCase
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.common.delegates.ConfirmFlow
import net.solrarel.common.delegates.ConfirmationCallbacks
import net.solrarel.app.base.BaseViewModel
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The injected use cases are subscribed with observers defined below; getQuickBuyModel, getTickers
 * and verifyAmountTierLimit are disposed in onCleared, and confirmActionDelegate has its listener
 * cleared there.
 */
class QuickBuyViewModel(
    private val getQuickBuyModel: TradePaymentDataUseCase,
    private val resourceProvider: ScreenContext,
    private val appendDecimalInput: DecimalInputFilter,
    private val removeDecimalInput: DecimalInputParser,
    private val calculateTickerPriceAndMaxAmount: CalculateMaxAmountUseCase,
    private val calculateAmountFromPredefinedValue: CalculateAmountsUseCase,
    private val verifyAmountTierLimit: CheckTierLimitsUseCase,
    private val getTickers: FetchWithRefreshOption,
    private val analytics: AnalyticsTracker,
    private val confirmActionDelegate: ConfirmFlow,
) : BaseViewModel() {

    /**
     * Passed with maxAmount to the input filter on every appended digit; each successful trade
     * model load resets it to false.
     */
    private var applyMaxAmount = false
    /**
     * When true, the user types in the trade model's counterCurrency and the derived side is its
     * baseCurrency; when false it is the other way round. initialize sets it to true and
     * switchCurrencies flips it. It also picks which stored amount is the one in counterCurrency
     * for limit checks.
     */
    private var areBaseAndCounterReversed = false
    /**
     * Code of the currency the user types in; null until the first trade model loads, and most
     * input methods do nothing while it or counterCode is null.
     */
    private var baseCode: String? = null
    /**
     * Decimals of the typed currency, taken from the trading pair; null when the result has no
     * trading pair.
     */
    private var baseDecimals: Int? = null
    /**
     * Code of the derived currency; only TradeModelObserver.onSuccess and switchCurrencies assign
     * it, so a non-null value implies result is already set.
     */
    private var counterCode: String? = null
    private var counterDecimals: Int? = null
    /**
     * True after a preset amount is chosen and false after any keypad edit; reported in the
     * purchase analytics event as a recommended amount.
     */
    private var isPreselectedAmount = false
    /**
     * Forwarded to TradePaymentDataUseCase; requestTradeModel clears it once the user changes the
     * payment method, so later loads stop overriding the selection.
     */
    private var overrideSelectedMethod = false
    /**
     * The five-second ticker poll; each trade model success replaces it, and it is disposed on
     * currency switch, onDispose and onCleared.
     */
    private var periodicTickersDisposable: Disposable? = null

    /**
     * Set only by initialize; refreshFromPayload and requestTradeModel read it, so both require
     * initialize to run first.
     */
    private lateinit var payload: QuickBuyPayload
    /**
     * Starts from the payload and is then overwritten by each load according to the selected
     * payment type; the fiat-credit-card checks read this field.
     */
    private lateinit var paymentMethodType: PaymentMethodType
    /**
     * Latest trade model, null until the first load succeeds; most actions return early while it
     * is null.
     */
    private var result: TradePaymentDataUseCase.Result? = null

    /**
     * Four preset amounts of 50, 100, 200 and 300. Each load keeps param, value and accessId but
     * replaces the label with the value formatted without decimals and with the counterCurrency
     * symbol.
     */
    private val buyFilters: List<FilterSubItem> =
        listOf(
            FilterSubItem(
                param = "fifty",
                data = FilterSubItemData("50"),
                value = 50.toDouble(),
                accessId = "predefined_value_button_1"
            ),
            FilterSubItem(
                param = "hundred",
                data = FilterSubItemData("100"),
                value = 100.toDouble(),
                accessId = "predefined_value_button_2"
            ),
            FilterSubItem(
                param = "two_hundred",
                data = FilterSubItemData("200"),
                value = 200.toDouble(),
                accessId = "predefined_value_button_3"
            ),
            FilterSubItem(
                param = "three_hundred",
                data = FilterSubItemData("300"),
                value = 300.toDouble(),
                accessId = "predefined_value_button_4"
            )
        )

    /**
     * Screen state wrapped in LceState; the observers set isLoading while running and carry the
     * previous data forward so the screen keeps its content during reloads and errors.
     */
    private val _data = MutableLiveData<LceState<QuickBuyState>?>()
    val data: LiveData<LceState<QuickBuyState>?>
        get() = _data

    /**
     * Amount row state. updateDisplay and each load rebuild it, and the validation methods copy it
     * with button and error changes; copy on a null value leaves it null.
     */
    private val _valueData = MutableLiveData<QuickBuyValueState?>()
    private val _filterSelection = MutableLiveData<Any>()

    val valueData: LiveData<QuickBuyValueState?>
        get() = _valueData

    /**
     * One-shot navigation and UI events; some are set with value on the calling thread and others
     * with postValue.
     */
    private val _event = SingleLiveEvent<Any>()
    val event: LiveData<Any>
        get() = _event

    val filterSelection: LiveData<Any>
        get() = _filterSelection

    /**
     * Amount text as entered; empty means no input, which shows zeros, disables the trade button
     * and skips validation.
     */
    private var lastAmountInput: String = ""
    /**
     * Numeric value of lastAmountInput, in the typed currency (baseCode).
     */
    private var lastBaseAmount: BigDecimal = BigDecimal.ZERO
    /**
     * Amount in counterCode, derived as lastBaseAmount times price; keypad edits keep full
     * precision, while preset, switch and ticker updates round it down to counterDecimals.
     */
    private var lastCounterAmount: BigDecimal = BigDecimal.ZERO
    /**
     * Conversion rate from the typed to the derived currency, as returned by
     * CalculateMaxAmountUseCase for the current direction; zero until the first ticker response.
     */
    private var price: BigDecimal = BigDecimal.ZERO
    /**
     * Raw last ticker price for the pair, independent of direction; it feeds the max-amount
     * calculation and the overview payload.
     */
    private var lastTickerPrice: BigDecimal = BigDecimal.ZERO
    /**
     * Cap passed to the input filter; each load sets it to the balance, and ticker responses and
     * currency switches recompute it.
     */
    private var maxAmount: BigDecimal = BigDecimal.ZERO

    fun emitDismiss() {
        _event.value = QuickBuyConfirmedEvent.INSTANCE
    }

    /**
     * Must run before any load. It emits EnableDecimalsEvent for the payload's counterCode,
     * because with the reversal set below the user first types in that currency.
     */
    fun initialize(tradePayload: QuickBuyPayload) {
        payload = tradePayload
        paymentMethodType = tradePayload.paymentMethodType
        overrideSelectedMethod = tradePayload.overrideSelectedMethod
        postPaymentNotice(code = tradePayload.counterCode, paymentMethodType = tradePayload.paymentMethodType)
        areBaseAndCounterReversed = true
    }

    /**
     * Clears the input and shows zeros on both sides; it does nothing until the codes and counter
     * decimals are known.
     */
    fun resetAmounts() {
        if (baseCode != null && counterCode != null && counterDecimals != null) {
            lastAmountInput = ""
            lastBaseAmount = BigDecimal.ZERO
            lastCounterAmount = BigDecimal.ZERO
            updateDisplay(
                newLastInput = lastAmountInput,
                newInputCode = baseCode!!,
                counterAmountNumber = lastCounterAmount,
                counterSymbol = counterCode!!,
                counterDecimals = counterDecimals!!,
            )
        }
    }

    /**
     * Delegates removal of the last character to the parser, which gets the locale decimal
     * separator, the current text and number, and baseDecimals as precision. It returns the new
     * text and its value.
     */
    fun removeLastDigit() {
        if (baseCode != null && counterCode != null && counterDecimals != null) {
            isPreselectedAmount = false
            val result = removeDecimalInput.execute(
                params = DecimalInputParser.Params(
                    decimalSymbol = LocaleDecimalSeparator.INSTANCE.decimalSeparator2,
                    lastDecimalInput = lastAmountInput,
                    lastDecimalInputNumber = lastBaseAmount,
                    maxPrecision = baseDecimals!!
                )
            )
            lastAmountInput = result.decimalInput
            lastBaseAmount = result.decimalInputNumber
            // The counter amount is recomputed at full precision, for example 12 times 0.5 gives
            // 6.0; updateDisplay formats it to counterDecimals, or to 0 for a fiat credit-card
            // amount.
            lastCounterAmount = lastBaseAmount.multiply(price)
            updateDisplay(
                newLastInput = lastAmountInput,
                newInputCode = baseCode!!,
                counterAmountNumber = lastCounterAmount,
                counterSymbol = counterCode!!,
                counterDecimals = counterDecimals!!,
            )
        }
    }

    /**
     * Stops the ticker poll when the base view model disposes its subscriptions; onCleared does
     * the same and also releases the use cases and the confirmation listener.
     */
    override fun onDispose() {
        super.onDispose()
        SchedulerTransformers.disposeSafely(periodicTickersDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        getQuickBuyModel.dispose()
        getTickers.dispose()
        verifyAmountTierLimit.dispose()
        confirmActionDelegate.clearListener()
        SchedulerTransformers.disposeSafely(periodicTickersDisposable)
    }

    /**
     * Sends both the return event and the exit event for the purchase amount screen.
     */
    fun onClose() {
        analytics.identifyUser(AnalyticsEvent3.ReturnDirectCryptoPurchaseAmountEvent.create())
        analytics.identifyUser(AnalyticsEvent3.ExitDirectCryptoPurchaseAmountEvent.create())
    }

    /**
     * Nothing happens before a trade model is loaded. An unsupported pair emits an error event
     * naming the pair (an empty name when there is no trading pair); otherwise the confirm flow
     * starts with a tier limit check.
     */
    fun checkPairSupport() {
        val data = result ?: return
        if (!data.isPairSupported) {
            val pairName = data.tradingPair?.name ?: ""
            val errorMessage = resourceProvider.getString(R.string.buy_sell_amount_unsupported_pair_error).format(pairName)
            _event.value = UnsupportedPairEvent(errorMessage)
        } else {
            confirmActionDelegate.start(verifyTierLimit = true)
        }
    }

    /**
     * When reversed, requestTradeModel sends baseCode as the trade counter code, so "eur" becomes
     * params.counterCode; otherwise it becomes params.baseCode. This needs counterCode, so it only
     * works after a load.
     */
    fun switchToEur() {
        baseCode = "eur"
        periodicTickersDisposable?.dispose()
        requestTradeModel()
    }

    /**
     * Runs from the delegate's onConfirm. If the daily purchase limit is reached, it emits a
     * cancel event and stops. Otherwise it builds an overview payload for the selected payment
     * type, logs analytics and posts the show-overview event.
     */
    private fun emitConfirmation() {
        val data = result ?: return
        if (data.hasReachedDailyPurchaseLimit) {
            _event.value = QuickBuyCancelledEvent.INSTANCE
            return
        }
        val paymentMethod = data.selectedPaymentType
        // getDisplayBaseAmount always yields the amount in the trade model's baseCurrency and
        // getDisplayCounterAmount the amount in its counterCurrency, whatever the input direction;
        // this matches fiatCurrency and cryptoCurrency below.
        val baseAmountValue = getDisplayBaseAmount(areBaseAndSwitched = areBaseAndCounterReversed)
        val counterAmountValue = getDisplayCounterAmount(areBaseAndSwitched = areBaseAndCounterReversed)

        // A missing trading pair or the NONE payment type leaves the payload null, so no analytics
        // and no event are sent.
        val previewPayload = data.tradingPair?.let { tradingPair ->
            when (paymentMethod) {
                // The card title, mask and id come from the loaded payment method, and the icon is
                // the one onSuccess stored in the screen state; payment method details are shown
                // only when a method exists.
                SelectedPaymentType.CREDIT_CARD -> {
                    QuickBuyOverviewPayload(
                        amountToSpend = baseAmountValue,
                        amountToReceive = counterAmountValue,
                        cryptoCurrency = data.counterCurrency,
                        fiatCurrency = data.baseCurrency,
                        tradingPair = tradingPair,
                        price = lastTickerPrice,
                        showPaymentMethodDetails = data.paymentMethod != null,
                        paymentMethodTitle = data.paymentMethod?.details?.brand?.value?.capitalizeFirst(),
                        paymentMethodDescription = null,
                        paymentMethodMask = data.paymentMethod?.details?.mask,
                        paymentMethodId = data.paymentMethod?.externalId,
                        paymentMethodType = SelectedPaymentType.CREDIT_CARD,
                        tradingFee = data.fee,
                        instantServiceFee = data.serviceFee,
                        provider = data.cardPaymentType?.provider,
                        providerInfo = data.cardPaymentType?.providerInfo,
                        paymentMethodIconResId = _data.value?.data?.cardIconResourcedId
                    )
                }
                // PayPal uses a fixed title and icon, and the large counterCurrency logo as the
                // image.
                SelectedPaymentType.PAYPAL -> {
                    QuickBuyOverviewPayload(
                        amountToSpend = baseAmountValue,
                        amountToReceive = counterAmountValue,
                        cryptoCurrency = data.counterCurrency,
                        fiatCurrency = data.baseCurrency,
                        tradingPair = tradingPair,
                        price = lastTickerPrice,
                        paymentMethodTitle = resourceProvider.getString(R.string.payment_method_paypal),
                        paymentMethodDescription = "",
                        paymentMethodMask = data.paymentMethod?.details?.mask,
                        imageUrl = data.counterCurrency.getLogo(LogoSize.LARGE),
                        paymentMethodType = SelectedPaymentType.PAYPAL,
                        tradingFee = data.fee,
                        instantServiceFee = data.serviceFee,
                        paymentMethodIconResId = R.drawable.ic_paypal
                    )
                }
                // Google Pay also passes the Google Pay payment type and takes provider and
                // providerInfo from it, since there may be no stored payment method.
                SelectedPaymentType.GOOGLE_PAY -> {
                    QuickBuyOverviewPayload(
                        amountToSpend = baseAmountValue,
                        amountToReceive = counterAmountValue,
                        cryptoCurrency = data.counterCurrency,
                        fiatCurrency = data.baseCurrency,
                        tradingPair = tradingPair,
                        price = lastTickerPrice,
                        paymentMethodTitle = resourceProvider.getString(R.string.payment_method_google_pay),
                        paymentMethodDescription = "",
                        imageUrl = data.counterCurrency.getLogo(LogoSize.LARGE),
                        googlePayPaymentType = data.googlePayPaymentType,
                        paymentMethodType = SelectedPaymentType.GOOGLE_PAY,
                        tradingFee = data.fee,
                        instantServiceFee = data.serviceFee,
                        paymentMethodIconResId = R.drawable.ic_google_pay,
                        provider = data.googlePayPaymentType?.provider,
                        providerInfo = data.googlePayPaymentType?.providerInfo
                    )
                }
                SelectedPaymentType.NONE -> null
            }
        }
        if (previewPayload != null) {
            analytics.identifyUser(
                AnalyticsEvent3.DirectCryptoPurchaseAmountEvent.create(
                    selectedPaymentType = previewPayload.paymentMethodType,
                    isFiat = !areBaseAndCounterReversed,
                    counterAmount = previewPayload.amountToSpend,
                    counterCurrency = previewPayload.fiatCurrency.code,
                    baseAmount = previewPayload.amountToReceive,
                    baseCurrency = previewPayload.cryptoCurrency.code,
                    isRecommendedAmount = isPreselectedAmount
                )
            )
            _event.postValue(ShowQuickBuyOverviewEvent(previewPayload))
        }
    }

    /**
     * Runs at the end of every updateDisplay, on a state whose error is already cleared. Checks go
     * in order: empty input, missing payment method, daily and monthly limits, then minimum order,
     * and the first failing one decides the button and error label.
     */
    private fun updateInputValidation() {
        when {
            lastAmountInput.isEmpty() -> {
                _valueData.value = _valueData.value?.copy(
                    enableTradeButton = false,
                    showErrorLabel = false,
                    errorMessage = null
                )
                return
            }
        }
        // Safe to assert here, because every caller of updateDisplay first requires counterCode,
        // and only a successful load sets it after setting result.
        val data = result!!
        // Picks the amount that is in counterCurrency: the typed amount when reversed, the derived
        // one otherwise; limits and the minimum order are compared in that currency.
        val amount = if (areBaseAndCounterReversed) lastBaseAmount else lastCounterAmount
        val currency = data.counterCurrency
        when {
            // Without a stored payment method the button is disabled with no error text, except
            // for Google Pay, which can work without one.
            data.paymentMethod == null &&
                data.selectedPaymentType != SelectedPaymentType.GOOGLE_PAY -> {
                _valueData.value = _valueData.value?.copy(
                    enableTradeButton = false,
                    showErrorLabel = false
                )
                return
            }
        }
        if (!checkTradeLimits(amount, currency, data)) {
            return
        }
        // The result is ignored here; the error label it may set is what the user sees.
        checkMinimumOrder(amount, data.minimumOrder, currency)
    }

    /**
     * Maps the display codes back to trade model order: when reversed, the typed currency is the
     * trade counter. Both codes must be non-null, so this only works after a load. Payment method
     * type comes from the payload, not the updated field.
     */
    fun requestTradeModel(selectedPaymentMethodChanged: Boolean = false) {
        val baseCurrencyCode: String
        val counterCurrencyCode: String
        if (areBaseAndCounterReversed) {
            baseCurrencyCode = counterCode!!
            counterCurrencyCode = baseCode!!
        } else {
            baseCurrencyCode = baseCode!!
            counterCurrencyCode = counterCode!!
        }
        if (selectedPaymentMethodChanged) {
            overrideSelectedMethod = false
        }
        getQuickBuyModel.subscribeSingle(
            TradeModelObserver(),
            TradePaymentDataUseCase.Params(
                baseCode = baseCurrencyCode,
                counterCode = counterCurrencyCode,
                paymentMethodType = payload.paymentMethodType,
                overrideSelectedMethod = overrideSelectedMethod
            ),
            SchedulerTransformers.singleIoToMain()
        )
    }

    /**
     * Sends a DEPOSIT verification with the counterCurrency amount as a string, the
     * counterCurrency code and the user's country; TierLimitObserver updates the warning and
     * advances the confirm flow if allowed.
     */
    private fun checkTierLimit() {
        val data = result ?: return
        val amount = if (areBaseAndCounterReversed) lastBaseAmount else lastCounterAmount
        verifyAmountTierLimit.subscribeSingle(
            TierLimitObserver(),
            CheckTierLimitsUseCase.Params(
                body = TierLimitsVerifyBody(
                    transactionType = TierTransactionType.DEPOSIT,
                    transferType = data.selectedPaymentType.mapToTierTransferType(),
                    transactionDetails = TransactionDetails(amount.toString(), data.counterCurrency.code),
                    cardTransferDetails = CardTransferDetails(data.userCountryCode)
                )
            ),
            SchedulerTransformers.singleIoToMain()
        )
    }

    /**
     * The daily limit is checked before the monthly one, and only the first exceeded limit is
     * reported. The comparison is strict, so with a remaining daily limit of 500, an amount of 500
     * passes and 600 shows the daily error with 500 formatted in counterCurrency.
     */
    private fun checkTradeLimits(
        amount: BigDecimal,
        counterCurrency: Currency,
        tradeModel: TradePaymentDataUseCase.Result
    ): Boolean {
        if (amount > tradeModel.remainingDailyLimit) {
            val errorString = resourceProvider.getString(R.string.buy_sell_daily_limit_error)
            val availableLimit = CurrencyFormatter.formatCurrency(
                amount = tradeModel.remainingDailyLimit,
                currencyCode = counterCurrency.currencySymbol,
                explicitDecimalCount = counterCurrency.decimals,
                enforceMinimumFractionDigits = false,
                showSymbol = true
            )
            _valueData.value = _valueData.value?.copy(
                enableTradeButton = false,
                showErrorLabel = true,
                errorMessage = errorString.format(availableLimit)
            )
            return false
        }
        if (amount > tradeModel.remainingMonthlyLimit) {
            val errorString = resourceProvider.getString(R.string.buy_sell_monthly_limit_error)
            val availableLimit = CurrencyFormatter.formatCurrency(
                amount = tradeModel.remainingMonthlyLimit,
                currencyCode = counterCurrency.currencySymbol,
                explicitDecimalCount = counterCurrency.decimals,
                enforceMinimumFractionDigits = false,
                showSymbol = true
            )
            _valueData.value = _valueData.value?.copy(
                enableTradeButton = false,
                showErrorLabel = true,
                errorMessage = errorString.format(availableLimit)
            )
            return false
        }
        return true
    }

    /**
     * Strictly below the minimum fails, so an amount equal to minimumOrder passes; on failure the
     * formatted minimum goes into the warning and the button is disabled.
     */
    private fun checkMinimumOrder(
        amount: BigDecimal,
        minimumOrder: BigDecimal,
        counterCurrency: Currency
    ): Boolean {
        if (amount < minimumOrder) {
            val minimumOrderString = CurrencyFormatter.formatCurrency(
                amount = minimumOrder,
                currencyCode = counterCurrency.currencySymbol,
                explicitDecimalCount = counterCurrency.decimals,
                enforceMinimumFractionDigits = false,
                showSymbol = true
            )
            val errorString = resourceProvider.getString(R.string.buy_sell_minimum_value_warning).format(
                minimumOrderString
            )
            _valueData.value = _valueData.value?.copy(
                enableTradeButton = false,
                showErrorLabel = true,
                errorMessage = errorString
            )
            return false
        }
        return true
    }

    /**
     * Called from the delegate's onCancel. It reruns the limit and minimum checks against current
     * amounts and advances the confirm flow only when both pass.
     */
    private fun validateAndConfirm() {
        val data = result ?: return
        val counterCurrency = data.counterCurrency
        val minimumOrder = data.minimumOrder
        val amount = if (areBaseAndCounterReversed) lastBaseAmount else lastCounterAmount
        if (!checkTradeLimits(amount, counterCurrency, data)) {
            return
        }
        if (!checkMinimumOrder(amount, minimumOrder, counterCurrency)) {
            return
        }
        confirmActionDelegate.advance()
    }

    /**
     * Uses the upper-cased codes from the current value state, in the current input order; nothing
     * happens before a value state exists.
     */
    fun openAddPaymentMethod() {
        val data = valueData.value ?: return
        _event.postValue(
            ShowAddPaymentMethodEvent(
                payload = AddPaymentMethodPayload(
                    fiatCurrencyCode = data.baseCode,
                    cryptoCurrencyCode = data.counterCode
                )
            )
        )
    }

    /**
     * Needs both a value state and a loaded result; it passes the current payment type and the
     * selected method id so the selector can mark the active choice.
     */
    fun openPaymentSelector() {
        valueData.value ?: return
        val data = result ?: return
        val values = valueData.value!!
        _event.postValue(
            ShowSelectPaymentMethodEvent(
                payload = SelectPaymentMethodPayload(
                    fiatCurrencyCode = values.baseCode,
                    cryptoCurrencyCode = values.counterCode,
                    paymentMethodType = paymentMethodType,
                    selectedPaymentType = data.selectedPaymentType,
                    selectedPaymentTypeId = data.selectedPaymentMethodId
                )
            )
        )
    }

    // Swaps base and counter currencies, then recomputes price, max amount and the shown amounts.
    fun switchCurrencies() {
        // All four codes and decimals must be known, or the swap would leave the state half
        // changed.
        if (result == null) return
        val currentBaseCode = baseCode ?: return
        val currentBaseDecimals = baseDecimals ?: return
        val currentCounterCode = counterCode ?: return
        val currentCounterDecimals = counterDecimals ?: return
        // The direction flag and the code and decimal pairs swap together, so baseCode always
        // stays the typed currency.
        areBaseAndCounterReversed = !areBaseAndCounterReversed
        baseCode = currentCounterCode
        baseDecimals = currentCounterDecimals
        counterCode = currentBaseCode
        counterDecimals = currentBaseDecimals
        // Price and max amount depend on the direction, so they are recomputed from
        // lastTickerPrice instead of waiting for the next poll.
        val maxAmounts = calculateTickerPriceAndMaxAmount.calculateMaxAmount(
            params = CalculateMaxAmountUseCase.MaxAmountParams(
                areBaseAndCounterReversed = areBaseAndCounterReversed,
                counterDecimals = counterDecimals!!,
                lastTickerPrice = lastTickerPrice,
                balance = result!!.balance,
            )
        )
        price = maxAmounts.tickerPrice
        maxAmount = maxAmounts.maxAmount
        // The old derived amount becomes the new input and the old input becomes the new derived
        // amount. For example, typed 100 at price 0.5 shows 50; after the switch the input is 50
        // and the counter is 100, rounded down to the new counterDecimals, with no multiplication.
        val previousCounterAmount = lastCounterAmount
        val previousBaseAmount = lastBaseAmount
        // The keypad decimal setting follows the new input currency.
        postPaymentNotice(code = baseCode!!, paymentMethodType = paymentMethodType)
        // With no input both sides stay at zero; previousBaseAmount is zero in that case unless a
        // stale value remains.
        if (lastAmountInput.isNotBlank()) {
            updateAmounts(
                newBaseAmount = previousCounterAmount,
                newCounterAmount = previousBaseAmount,
                baseSymbol = baseCode!!,
                baseDecimals = baseDecimals!!,
                counterSymbol = counterCode!!,
                counterDecimals = counterDecimals!!
            )
        } else {
            updateDisplay(
                newLastInput = lastAmountInput,
                newInputCode = baseCode!!,
                counterAmountNumber = previousBaseAmount,
                counterSymbol = counterCode!!,
                counterDecimals = counterDecimals!!,
            )
        }
    }

    /**
     * A null value or an unloaded model is ignored. The use case turns the preset into amounts for
     * both sides from the current direction, prices and balance, and updateAmounts writes them as
     * the new input.
     */
    fun selectPredefinedAmount(value: Double?) {
        value ?: return
        if (result == null || baseDecimals == null || baseCode == null || counterCode == null || counterDecimals == null) {
            return
        }
        isPreselectedAmount = true
        val (baseAmount, counterAmount) = calculateAmountFromPredefinedValue.calculate(
            params = CalculateAmountsUseCase.CalculationParams(
                value = value,
                baseDecimals = baseDecimals!!,
                counterDecimals = counterDecimals!!,
                areBaseAndCounterReversed = areBaseAndCounterReversed,
                lastTickerPrice = lastTickerPrice,
                price = price,
                balance = result!!.balance
            )
        )
        // If the counter part is null, updateAmounts derives it as base times price.
        updateAmounts(
            newBaseAmount = baseAmount,
            newCounterAmount = counterAmount,
            baseSymbol = baseCode!!,
            baseDecimals = baseDecimals!!,
            counterSymbol = counterCode!!,
            counterDecimals = counterDecimals!!
        )
    }

    /**
     * Also called by a load with the whole initial amount as one string, so value may hold more
     * than one character.
     */
    fun appendDigit(value: String) {
        if (baseCode != null && counterCode != null && counterDecimals != null) {
            isPreselectedAmount = false
            // The filter gets the typed characters, the locale decimal separator, the current text
            // and number, maxAmount with its flag, and baseDecimals as precision, and returns the
            // new text and value.
            val it = appendDecimalInput.execute(
                params = DecimalInputFilter.Params(
                    currentInput = value,
                    decimalSymbol = LocaleDecimalSeparator.INSTANCE.decimalSeparator2,
                    lastDecimalInput = lastAmountInput,
                    lastDecimalInputNumber = lastBaseAmount,
                    maxAmount = maxAmount,
                    applyMaxAmount = applyMaxAmount,
                    maxPrecision = baseDecimals!!
                )
            )
            lastAmountInput = it.decimalInput
            lastBaseAmount = it.decimalInputNumber
            lastCounterAmount = lastBaseAmount.multiply(price)
            updateDisplay(
                newLastInput = lastAmountInput,
                newInputCode = baseCode!!,
                counterAmountNumber = lastCounterAmount,
                counterSymbol = counterCode!!,
                counterDecimals = counterDecimals!!
            )
        }
    }

    /**
     * Same as switchToEur but with "usd"; the code is placed on the trade side that baseCode maps
     * to in requestTradeModel.
     */
    fun switchToUsd() {
        baseCode = "usd"
        periodicTickersDisposable?.dispose()
        requestTradeModel()
    }

    /**
     * Loads with the payload's own codes, so it works before any codes are known. The payload
     * amount is used only while nothing has been typed, so a reload does not overwrite input; for
     * a fiat credit-card counter it is first passed through roundDownToScale(0).
     */
    fun refreshFromPayload() {
        val amount = if (lastAmountInput.isNotEmpty()) null else payload.amount
        val value = if (payload.amount != null && payload.counterCode.isFiatCreditCard(payload.paymentMethodType)) {
            amount?.roundDownToScale(0)
        } else {
            amount
        }
        getQuickBuyModel.subscribeSingle(
            TradeModelObserver(value),
            TradePaymentDataUseCase.Params(
                baseCode = payload.baseCode,
                counterCode = payload.counterCode,
                paymentMethodType = payload.paymentMethodType,
                overrideSelectedMethod = overrideSelectedMethod
            ),
            SchedulerTransformers.singleIoToMain()
        )
    }

    /**
     * Emits EnableDecimalsEvent(false) when the code is fiat and the payment method is a credit
     * card, and true otherwise; it is posted, so it is delivered on the main thread.
     */
    private fun postPaymentNotice(
        code: String,
        paymentMethodType: PaymentMethodType,
    ) {
        val isCryptoCardPayment = code.isFiatCreditCard(paymentMethodType)
        _event.postValue(EnableDecimalsEvent(!isCryptoCardPayment))
    }

    /**
     * Writes a computed amount as if it had been typed. The text is formatted without a symbol and
     * with enforced fraction digits (0 digits for a fiat credit-card amount), so later keypad
     * edits continue from it.
     */
    private fun updateAmounts(
        newBaseAmount: BigDecimal,
        newCounterAmount: BigDecimal?,
        baseSymbol: String,
        baseDecimals: Int,
        counterSymbol: String,
        counterDecimals: Int
    ) {
        val isFiatCreditCard = baseSymbol.isFiatCreditCard(paymentMethodType)
        lastAmountInput = CurrencyFormatter.formatCurrency(
            amount = newBaseAmount,
            currencyCode = baseSymbol,
            explicitDecimalCount = if (isFiatCreditCard) 0 else baseDecimals,
            enforceMinimumFractionDigits = true,
            showSymbol = false
        )
        lastBaseAmount = newBaseAmount
        // The counter amount is always rounded down to counterDecimals here, whether it was given
        // or derived from price.
        lastCounterAmount = (newCounterAmount ?: newBaseAmount.multiply(price)).roundDownToScale(counterDecimals)
        updateDisplay(
            newLastInput = lastAmountInput,
            newInputCode = baseSymbol,
            counterAmountNumber = lastCounterAmount,
            counterSymbol = counterSymbol,
            counterDecimals = counterDecimals,
        )
    }

    /**
     * Rebuilds the whole amount row from scratch, which clears any earlier error, then runs
     * updateInputValidation, which may disable the button or add an error again.
     */
    private fun updateDisplay(
        newLastInput: String,
        newInputCode: String,
        counterAmountNumber: BigDecimal,
        counterSymbol: String,
        counterDecimals: Int,
    ) {
        val isFiatCreditCard = counterSymbol.isFiatCreditCard(paymentMethodType)
        val counterString = CurrencyFormatter.formatCurrency(
            amount = counterAmountNumber,
            currencyCode = counterSymbol,
            explicitDecimalCount = when {
                isFiatCreditCard -> 0
                else -> counterDecimals
            },
            enforceMinimumFractionDigits = true,
            showSymbol = false,
        )

        // Non-blank input shows the real amounts in primary text color; blank input shows "0" on
        // both sides in secondary color.
        val showButton = newLastInput.isNotBlank()
        val showTextHint = if (showButton) {
            R.color.primary_text
        } else {
            R.color.secondary_text
        }
        val baseText = if (showButton) {
            newLastInput
        } else {
            "0"
        }
        val counterText = if (showButton) {
            counterString
        } else {
            "0"
        }

        val state = data.value?.data
        // The trade button starts enabled only with input, a loaded screen state, and no required
        // card update; validation may then disable it.
        val showMax = showButton && state != null && !state.isCardUpdateRequired
        // Exactly one side gets the approximate label when there is input: the derived side, which
        // is the counter when not reversed and the base when reversed.
        val highlightCounter = shouldHighlightCounter(isEmptyInput = !showButton)
        val highlightBase = shouldHighlightBase(isEmptyInput = !showButton)
        // Switching the input currency is offered only when typing in a fiat code and the payment
        // method is not a credit card.
        val showSwitch = CurrencyCode.isFiat(newInputCode) && paymentMethodType != PaymentMethodType.CREDIT_CARD
        val displayInput = when {
            newInputCode.isFiatCreditCard(paymentMethodType) -> {
                // For a fiat credit-card input the text is shown as a whole number, for example
                // "12.00" becomes "12".
                BigDecimal(baseText).toInt().toString()
            }
            else -> baseText
        }
        _valueData.value = QuickBuyValueState(
            baseCode = newInputCode.toUpperEnglish(),
            baseAmount = displayInput,
            counterCode = counterSymbol.toUpperEnglish(),
            counterAmount = counterText,
            enableTradeButton = showMax,
            baseAmountColorResId = showTextHint,
            showApproximateCounterLabel = highlightCounter,
            showApproximateBaseLabel = highlightBase,
            enableBaseCurrencySwitch = showSwitch,
            showErrorLabel = false,
        )
        updateInputValidation()
    }

    /**
     * Returns the amount in the trade model's baseCurrency: the derived amount when reversed, the
     * typed amount otherwise.
     */
    private fun getDisplayBaseAmount(areBaseAndSwitched: Boolean): BigDecimal {
        return when {
            areBaseAndSwitched -> lastCounterAmount
            else -> lastBaseAmount
        }
    }

    /**
     * Returns the amount in the trade model's counterCurrency, rounded down to that side's
     * decimals. When the typed code is fiat and the method is a credit card, it is then truncated
     * to a whole number, so 12.7 becomes 12.
     */
    private fun getDisplayCounterAmount(areBaseAndSwitched: Boolean): BigDecimal {
        val amount = when {
            areBaseAndSwitched -> lastBaseAmount.roundDownToScale(baseDecimals!!)
            else -> lastCounterAmount.roundDownToScale(counterDecimals!!)
        }
        val isCreditCardAndFiat = baseCode!!.isFiatCreditCard(paymentMethodType)
        val value = if (isCreditCardAndFiat) {
            amount.toInt().toBigDecimal().setScale(0)
        } else {
            amount
        }
        return value
    }

    /**
     * False for empty input; otherwise true only when not reversed.
     */
    private fun shouldHighlightBase(isEmptyInput: Boolean): Boolean {
        return when {
            isEmptyInput -> false
            areBaseAndCounterReversed -> false
            else -> true
        }
    }

    /**
     * False for empty input; otherwise true only when reversed.
     */
    private fun shouldHighlightCounter(isEmptyInput: Boolean): Boolean {
        return when {
            isEmptyInput -> false
            areBaseAndCounterReversed -> true
            else -> false
        }
    }

    /**
     * The when is exhaustive over CardBrand, so adding a brand requires a new branch here.
     */
    private fun getBrandIconRes(brand: CardBrand): Int {
        return when (brand) {
            CardBrand.MASTERCARD -> R.drawable.ic_mastercard
            CardBrand.MAESTRO -> R.drawable.ic_maestro
            CardBrand.VISA -> R.drawable.ic_visa
            CardBrand.UNKNOWN -> R.drawable.ic_card_placeholder
        }
    }

    /**
     * True only for a fiat code paid by credit card, and such amounts are handled as whole units.
     * The parameter shadows the field, and every caller passes the field.
     */
    private fun String.isFiatCreditCard(paymentMethodType: PaymentMethodType): Boolean {
        return paymentMethodType == PaymentMethodType.CREDIT_CARD &&
            CurrencyCode.isFiat(this)
    }

    /**
     * Handles one poll response. It finds the ticker for the loaded pair, refreshes
     * lastTickerPrice, price and maxAmount, and when an amount exists, recomputes the derived side
     * and redraws. It does nothing until a result and the codes are known.
     */
    inner class TickersObserver : DisposableSingleObserver<List<Ticker>>() {
        override fun onSuccess(tickers: List<Ticker>) {
            val data = result ?: return
            val base = baseCode ?: return
            val counter = counterCode ?: return
            val decimals = counterDecimals ?: return

            // The pair key always uses the trade model's baseCurrency followed by counterCurrency,
            // whatever the input direction.
            val pair = data.baseCurrency.code + data.counterCurrency.code
            val tradePair = pair.normalizeWithoutSlashes()
            val tickerDetails = tickers.find { it.pair == tradePair }
            // A missing ticker sets the price to zero, so derived amounts show zero until a later
            // poll finds it.
            lastTickerPrice = tickerDetails?.last ?: BigDecimal.ZERO
            val ticker = tickerDetails?.last ?: BigDecimal.ZERO

            val maxAmounts = calculateTickerPriceAndMaxAmount.calculateMaxAmount(
                params = CalculateMaxAmountUseCase.MaxAmountParams(
                    areBaseAndCounterReversed = areBaseAndCounterReversed,
                    counterDecimals = decimals,
                    lastTickerPrice = ticker,
                    balance = data.balance,
                )
            )
            price = maxAmounts.tickerPrice
            maxAmount = maxAmounts.maxAmount

            // Kotlin's != on BigDecimal uses equals, which takes scale into account, so a zero
            // such as 0.00 still counts as non-zero and redraws the display.
            if (lastBaseAmount != BigDecimal.ZERO) {
                lastCounterAmount = lastBaseAmount.multiply(price)
                    .roundDownToScale(decimals)

                updateDisplay(
                    newLastInput = lastAmountInput,
                    newInputCode = base,
                    counterAmountNumber = lastCounterAmount,
                    counterSymbol = counter,
                    counterDecimals = decimals,
                )
            }
        }

        /**
         * Only logs; price and max amount keep their last values, and the interval keeps ticking,
         * so the next poll tries again.
         */
        override fun onError(error: Throwable) {
            timber.log.Timber.Forest.e(error)
        }
    }

    /**
     * initialAmount, when positive, is typed into the input after the load, through the same
     * filter and cap as keypad input.
     */
    inner class TradeModelObserver(
        private val initialAmount: BigDecimal? = null
    ) : DisposableSingleObserver<TradePaymentDataUseCase.Result>() {

        override fun onStart() {
            super.onStart()
            // Keeps the previous screen data while loading.
            _data.value = LceState(isLoading = true, data = _data.value?.data)
        }

        override fun onSuccess(tradeModel: TradePaymentDataUseCase.Result) {
            this@QuickBuyViewModel.result = tradeModel
            // Uses the trade model's own ticker until the first poll response, or zero if it has
            // none.
            lastTickerPrice = tradeModel.ticker?.last ?: BigDecimal.ZERO

            // The interval fires at once and then every five seconds; each tick starts a ticker
            // fetch. The old poll is disposed first, so only one runs.
            val interval = Observable.interval(0L, 5L, TimeUnit.SECONDS)
            periodicTickersDisposable?.dispose()
            periodicTickersDisposable = interval
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TickerPollConsumer())

            val tradingPair = tradeModel.tradingPair
            val fiat = tradeModel.baseCurrency
            val crypto = tradeModel.counterCurrency

            // Assigns codes and decimals by direction. When reversed, the input is
            // counterCurrency, with the trading pair's counterDecimals. A missing trading pair
            // leaves both decimals null, which blocks the keypad methods.
            baseCode = if (areBaseAndCounterReversed) {
                crypto.code
            } else {
                fiat.code
            }
            baseDecimals = if (areBaseAndCounterReversed) {
                tradingPair?.counterDecimals
            } else {
                tradingPair?.baseDecimals
            }
            counterCode = if (areBaseAndCounterReversed) {
                fiat.code
            } else {
                crypto.code
            }
            counterDecimals = if (areBaseAndCounterReversed) {
                tradingPair?.baseDecimals
            } else {
                tradingPair?.counterDecimals
            }
            // Until the first ticker response recomputes it, the cap is the raw balance; price
            // also keeps its previous value, which is zero on the first load.
            maxAmount = tradeModel.balance
            applyMaxAmount = false

            val paymentMethod: SelectedPaymentType = tradeModel.selectedPaymentType
            var showRelinkMessage = false
            var showCard = false
            var isPayPalSelected = false
            var isGooglePaySelected = false

            var cardNumbers: String? = ""
            var cardTitle: String = ""
            var cardLabel: String? = null
            var googlePayLabel: String? = null
            var payPalMask: String? = null

            var cardIconResourcedId: Int? = null

            // Also updates paymentMethodType to match the selection, which changes the fiat
            // credit-card handling; NONE leaves it as it was.
            when (paymentMethod) {
                SelectedPaymentType.CREDIT_CARD -> {
                    paymentMethodType = PaymentMethodType.CREDIT_CARD
                    val lastUsedCard = tradeModel.paymentMethod
                    if (lastUsedCard != null) {
                        val details = lastUsedCard.details
                        cardTitle = details.brand.value.capitalizeFirst()
                        cardNumbers = details.mask
                        cardIconResourcedId = getBrandIconRes(details.brand)
                        cardLabel = resourceProvider.getString(R.string.buy_sell_selected_account)
                        // The relink message shows whenever the card details carry any relinking
                        // text.
                        showRelinkMessage = details.relinkingMessage.isNotEmpty()
                        showCard = true
                    }
                }
                SelectedPaymentType.PAYPAL -> {
                    paymentMethodType = PaymentMethodType.PAY_PAL
                    val payPal = tradeModel.paymentMethod
                    if (payPal != null) {
                        payPalMask = payPal.details.mask
                        isPayPalSelected = true
                    }
                }
                SelectedPaymentType.GOOGLE_PAY -> {
                    paymentMethodType = PaymentMethodType.GOOGLE_PAY
                    googlePayLabel = resourceProvider.getString(R.string.buy_sell_selected_account)
                    isGooglePaySelected = true
                }
                SelectedPaymentType.NONE -> {}
            }

            val productTitle = resourceProvider.getString(R.string.buy) + " " +
                tradeModel.baseCurrency.code.toUpperEnglish()

            val previewBuyLabel = resourceProvider.getString(R.string.buy_sell_preview_buy)

            // The available label is formatted with an empty argument.
            val availableLabel = resourceProvider.getFormattedString(R.string.buy_sell_available, "")

            // Each preset label becomes its value formatted without decimals and with the
            // counterCurrency symbol.
            val filters = buyFilters.map { filter ->
                val amountString = CurrencyFormatter.formatCurrency(
                    amount = BigDecimal(filter.value!!),
                    currencyCode = crypto.currencySymbol,
                    explicitDecimalCount = 0,
                    enforceMinimumFractionDigits = false,
                    showSymbol = true
                )
                filter.copy(
                    data = FilterSubItemData(amountString)
                )
            }

            val userCountryCode = tradeModel.userCountryCode

            val isTierLevelOne = tradeModel.isTierLevelOne
            // The tier flag and listener are set again on each load; the listener property is
            // initialized during construction, so it exists by the time a load completes.
            confirmActionDelegate.setTierLevelOne(isTierLevelOne)
            confirmActionDelegate.setListener(confirmActionStateListener)
            // True only when there is no stored method and no payment type is selected.
            val hasNoPaymentMethod = tradeModel.paymentMethod == null &&
                tradeModel.selectedPaymentType == SelectedPaymentType.NONE

            val amountLabel = ScreenLabels.currencyLabel(tradeModel.baseCurrency.code.toUpperEnglish())
            // The tier warning is carried over from the previous state, so a reload does not hide
            // a warning from an earlier limit check.
            val showTierLevelOneWarning = _data.value?.data?.showTierLevelOneWarning ?: false
            val tierLevelOneWarningText = _data.value?.data?.tierLevelOneWarningText ?: ""

            // QuickBuyState is built positionally, so this argument order must match its
            // constructor.
            _data.value = LceState(
                isLoading = false,
                data = QuickBuyState(
                    productTitle,
                    amountLabel,
                    false,
                    availableLabel,
                    previewBuyLabel,
                    filters,
                    showRelinkMessage,
                    showCard,
                    cardTitle,
                    cardNumbers,
                    cardIconResourcedId,
                    cardLabel,
                    googlePayLabel,
                    isGooglePaySelected,
                    isPayPalSelected,
                    payPalMask,
                    isTierLevelOne,
                    tierLevelOneWarningText,
                    showTierLevelOneWarning,
                    userCountryCode,
                    hasNoPaymentMethod,
                    tradeModel.showRiskDisclaimer,
                    tradeModel.riskDisclaimerUrl
                )
            )

            val showSwitch = CurrencyCode.isFiat(baseCode) &&
                paymentMethodType != PaymentMethodType.CREDIT_CARD

            // Only the shown row is reset to zeros. lastAmountInput and the amounts keep their
            // values, and the next ticker response redraws them if the base amount is non-zero.
            _valueData.value = QuickBuyValueState(
                baseCode = baseCode!!.uppercase(Locale.ROOT),
                baseAmount = "0",
                counterCode = counterCode!!.uppercase(Locale.ROOT),
                counterAmount = "0",
                baseAmountColorResId = R.color.secondary_text,
                showApproximateCounterLabel = false,
                showApproximateBaseLabel = false,
                enableBaseCurrencySwitch = showSwitch,
            )
            // Zero and negative amounts are ignored. On a first load the counter uses the price
            // from before the load, and the immediate ticker poll then recomputes it.
            initialAmount?.let {
                if (it > BigDecimal.ZERO) {
                    val resultDigits = it.toString()
                    appendDigit(value = resultDigits)
                }
            }
        }

        override fun onError(error: Throwable) {
            timber.log.Timber.Forest.e(error)
            // The error carries an empty message and the screen keeps its previous data.
            val errorMessage = UseCaseError("", error, Unit)
            _data.value = LceState(isLoading = false, data = _data.value?.data, error = errorMessage)
        }
    }

    inner class TierLimitObserver : DisposableSingleObserver<CheckTierLimitsUseCase.Result>() {
        override fun onStart() {
            super.onStart()
            _data.value = LceState(isLoading = true, data = _data.value?.data)
        }

        /**
         * If the amount is not allowed, the remaining limit is formatted with the result's
         * decimals and put into the warning title; with no limit object, the title gets an empty
         * string. If allowed, the warning is cleared and the confirm flow advances.
         */
        override fun onSuccess(result: CheckTierLimitsUseCase.Result) {
            var text = ""
            val showWarning = if (result.allowed.not()) {
                val currentLimit = result.limit
                if (currentLimit != null) {
                    text = CurrencyFormatter.formatCurrency(
                        amount = currentLimit.limitLeftToSpend(),
                        currencyCode = currentLimit.currency,
                        explicitDecimalCount = result.decimals,
                        enforceMinimumFractionDigits = false,
                        showSymbol = true
                    )
                }
                text = resourceProvider.getString(R.string.withdraw_tier_limit_dialog_title).format(text)
                true
            } else {
                false
            }

            // If there is no screen state yet, copy yields null and the new state carries no data.
            val quickBuyState = _data.value?.data?.copy(
                tierLevelOneWarningText = text,
                showTierLevelOneWarning = showWarning
            )
            _data.value = LceState(isLoading = false, data = quickBuyState)

            if (result.allowed) {
                confirmActionDelegate.advance()
            }
        }

        /**
         * Shows a generic error, keeps the screen data and does not advance the confirm flow.
         */
        override fun onError(error: Throwable) {
            val errorMessage = UseCaseError(
                resourceProvider.getString(R.string.oops_something_went_wrong),
                error,
                Unit
            )
            _data.value = LceState(isLoading = false, data = _data.value?.data, error = errorMessage)
        }
    }

    /**
     * Runs on each interval tick and starts a fresh ticker fetch with default parameters; each
     * response goes to a new TickersObserver.
     */
    inner class TickerPollConsumer : Consumer<Long> {
        override fun accept(time: Long) {
            getTickers.subscribeSingle(
                TickersObserver(),
                FetchWithRefreshOption.FetchWithRefreshOptionParams(),
                SchedulerTransformers.singleIoToMain()
            )
        }
    }

    /**
     * Routes confirm-flow callbacks: onConfirm builds and emits the overview, onRetry runs the
     * tier limit check, and onCancel revalidates the amount before advancing.
     */
    private val confirmActionStateListener = object : ConfirmationCallbacks {
        override fun onConfirm() {
            emitConfirmation()
        }

        override fun onRetry() {
            checkTierLimit()
        }

        override fun onCancel() {
            validateAndConfirm()
        }
    }
}
