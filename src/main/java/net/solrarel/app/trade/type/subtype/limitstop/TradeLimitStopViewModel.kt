/*
 * Runs a trade screen for limit and stop orders. It loads an account overview, polls tickers while
 * the screen is active, turns user input into amount and validity events, builds the order-book
 * list and submits buy or sell orders. Results reach the view through three LiveData streams:
 * `state` for loading, content or error, `orderBookItems` for the book rows, and the one-shot
 * `event` for everything else. Until an account overview `result` is held, input handling,
 * order-book drawing, order placement and quick-buy calls do nothing. onStart begins polling and
 * loading; onPause stops polling and clears isUnlocked, so restartTickersIfUnlocked resumes only
 * between the two.
 */
package net.solrarel.app.trade.type.subtype.limitstop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callbacks.CallbackResult
import app.callbacks.CallbackWrapper
import app.util.DecimalMath
import app.error.UseCaseError
import app.util.CurrencyFormatter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import kotlin.math.min
import app.common.lce.LceState
import app.common.SingleLiveEvent
import net.solrarel.app.R
import net.solrarel.app.quickbuy.QuickBuyPayload
import net.solrarel.app.trade.TradeScreenState
import net.solrarel.app.trade.type.subtype.BaseTradePresenter
import net.solrarel.app.trade.type.subtype.TradeSubtypePayload
import net.solrarel.appdomain.model.TradeScreenSubType
import net.solrarel.appdomain.model.TradeScreenType
import net.solrarel.appdomain.useCase.AccountOverviewUseCase2
import net.solrarel.appdomain.useCase.FeeFromNetAmountCalculator
import net.solrarel.appdomain.useCase.MaxQuantityCalculator
import net.solrarel.appdomain.useCase.OrderAmountCalculator
import net.solrarel.appdomain.useCase.OrderTotalCalculator
import net.solrarel.appdomain.useCase.ShouldShowRatePrompt
import net.solrarel.appdomain.useCase.TakerFeeCalculator
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.extensions.roundDownToScale
import net.solrarel.data.extensions.truncateToScale
import net.solrarel.data.model.remote.BalanceAccount
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.Fee
import net.solrarel.data.model.remote.OrderLive
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.data.model.remote.OrderType
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.model.remote.trade.request.AmountType
import net.solrarel.data.useCase.api.CalculateFee
import net.solrarel.data.useCase.api.CreateOrderUseCase
import net.solrarel.data.useCase.api.GetTickersUseCase
import app.files.ScreenContext

/**
 * The four use cases are kept here. The resource provider, analytics and calculator dependencies
 * go straight to BaseTradePresenter, and this class reaches them through inherited helpers such as
 * calculateGrossFee and calculateReceiveAmountFor.
 */
class TradeLimitStopViewModel(
    private var createOrder: CreateOrderUseCase,
    private val getTickers: GetTickersUseCase,
    private val getTradeSubtypeModel: AccountOverviewUseCase2,
    private val getFeeCalculation: CalculateFee,
    rateAppDialog: ShouldShowRatePrompt,
    analytics: AnalyticsTracker,
    resourceProvider: ScreenContext,
    calculateGrossFee: FeeFromNetAmountCalculator,
    calculateMaxBaseAmount: MaxQuantityCalculator,
    calculateFee: TakerFeeCalculator,
    calculateReceiveAmount: OrderTotalCalculator,
    calculateSpentAmount: OrderAmountCalculator
) : BaseTradePresenter(
    resourceProvider,
    calculateGrossFee,
    calculateMaxBaseAmount,
    calculateFee,
    calculateReceiveAmount,
    calculateSpentAmount,
    analytics
) {

    /**
     * Observers keep the previous `data` while a load is in progress, so the view can go on
     * showing content under a spinner.
     */
    private val _state = MutableLiveData<LceState<TradeLimitStopState>>()
    private val _orderBookItems = MutableLiveData<List<ListItem>>()
    /**
     * One-shot channel for amount updates, navigation and error messages.
     */
    private val _event = SingleLiveEvent<TradeTypeEvent>()

    /**
     * True from onStart until onPause; restartTickersIfUnlocked checks it before resuming polling.
     */
    private var isUnlocked: Boolean = false
    /**
     * Disposed before each restart, so no more than one polling interval runs at a time.
     */
    private var periodicTickersDisposable: Disposable? = null
    /**
     * The last book given to setOrderBook. It is kept even when no result is held yet, so
     * TradeResultObserver can draw it once the overview arrives.
     */
    private var orderBook: List<OrderLive> = ArrayList()

    val event: LiveData<TradeTypeEvent>
        get() = _event
    val orderBookItems: LiveData<List<ListItem>>
        get() = _orderBookItems
    val state: LiveData<LceState<TradeLimitStopState>>
        get() = _state

    /**
     * Takes the account id, trading pair, fee and counter decimals from the held result. With no
     * result the call is ignored. The observer switches `state` to loading for the duration of the
     * request.
     */
    fun placeOrder(
        amount: BigDecimal,
        price: BigDecimal?,
        limitPrice: BigDecimal?,
        trailing: Boolean,
    ) {
        result?.let {
            val params: CreateOrderUseCase.CreateOrderParams = buildOrderRequest(
                tradeScreenType = tradeScreenType,
                tradeScreenSubType = tradeScreenSubType,
                amount = amount,
                price = price,
                trailing = trailing,
                limitPrice = limitPrice,
                accountId = it.selectedAccountId,
                tradingPair = it.selectedTradingPair,
                fee = it.fee,
                counterDecimalPlaces = it.selectedTradingPair.counterDecimals
            )
            // The observer captures the screen type as it was at submission; the subtype is read
            // again when the response arrives.
            createOrder.subscribeSingle(
                PlaceOrderObserver(tradeScreenType),
                params,
                SchedulerTransformers.applySingleSchedulers()
            )
        }
    }

    /**
     * Maps the screen side to an order side, then branches on subtype. LIMIT sends price and
     * limitPrice as given. STOP sends `trailing` and no limit price. Any other subtype throws
     * IllegalStateException.
     */
    private fun buildOrderRequest(
        tradeScreenType: TradeScreenType,
        tradeScreenSubType: TradeScreenSubType,
        amount: BigDecimal,
        price: BigDecimal?,
        trailing: Boolean,
        limitPrice: BigDecimal?,
        accountId: String,
        tradingPair: TradingPair,
        fee: Fee,
        counterDecimalPlaces: Int
    ): CreateOrderUseCase.CreateOrderParams {
        val orderType = when (tradeScreenType) {
            TradeScreenType.BUY -> OrderType.BUY
            TradeScreenType.SELL -> OrderType.SELL
        }

        return when (tradeScreenSubType) {
            TradeScreenSubType.LIMIT ->
                CreateOrderUseCase.CreateOrderParams(
                    amount = amount,
                    pair = tradingPair.pair,
                    account = accountId,
                    price = price,
                    type = orderType,
                    subType = OrderSubType.LIMIT,
                    limitPrice = limitPrice,
                )
            TradeScreenSubType.STOP -> {
                // Buy stop orders are placed for the amount net of the gross fee
                val adjustedAmount = when (tradeScreenType) {
                    TradeScreenType.BUY -> {
                        val grossFee: BigDecimal =
                            calculateGrossFee(
                                params = FeeFromNetAmountCalculator.FeeFromNetAmountParams(
                                    amount = amount,
                                    fee = fee,
                                    code = tradingPair.counter
                                )
                            )
                        // The result is trimmed to the counter scale. For example, an amount of
                        // 100.00 and a gross fee of 0.4975 give 99.5025, which becomes 99.50 at 2
                        // decimals.
                        amount.subtract(grossFee).roundDownToScale(counterDecimalPlaces)
                    }
                    // Sell stop orders keep the amount unchanged.
                    TradeScreenType.SELL -> amount
                }
                CreateOrderUseCase.CreateOrderParams(
                    amount = adjustedAmount,
                    pair = tradingPair.pair,
                    account = accountId,
                    price = price,
                    type = orderType,
                    subType = OrderSubType.STOP,
                    trailing = trailing,
                )
            }
            else -> throw IllegalStateException("Illegal order subtype")
        }
    }

    /**
     * Forwards with setNewAmount left false, so the posted event never carries a replacement
     * amount.
     */
    fun updateAmounts(amount: BigDecimal, price: BigDecimal, executedPrice: BigDecimal?, isPercent: Boolean) {
        result?.let {
            postAmountsEvent(amount, executedPrice, price, it)
        }
    }

    /**
     * Posts the receive amount and the post-order balance amount, together with the same validity
     * flags used throughout this class.
     */
    private fun postAmountsEvent(
        amount: BigDecimal,
        executedPrice: BigDecimal?,
        price: BigDecimal,
        result: AccountOverviewUseCase2.AccountOverviewResult,
        setNewAmount: Boolean = false
    ) {
        val isAmountValid = !DecimalMath.isZero(amount)
        val isSellPriceValid = !DecimalMath.isZero(price)
        // A null executed price counts as valid; only an explicit zero fails this check.
        val isStopPriceValid = executedPrice?.let { !DecimalMath.isZero(it) } ?: true
        // A pending state disables the action button even when all inputs are non-zero.
        val isEverythingValid = !isPendingState && isAmountValid && isSellPriceValid && isStopPriceValid
        val primaryCurrencyToFixedDecimals = result.selectedTradingPair.baseDecimals
        val secondaryCurrencyToFixedDecimals = result.selectedTradingPair.counterDecimals
        val currency = result.selectedTradingPair.counter
        val receiveAmount = calculateReceiveAmountFor(
            tradeScreenType = tradeScreenType,
            tradeScreenSubType = tradeScreenSubType,
            counter = currency,
            counterDecimals = secondaryCurrencyToFixedDecimals,
            baseDecimals = primaryCurrencyToFixedDecimals,
            value = amount,
            fee = result.fee,
            price = price
        )
        // Non-null only for limit buys with a positive price; see calculateBalanceAmount.
        val amountAfterOrder: BigDecimal? = calculateBalanceAmount(
            tradingPair = result.selectedTradingPair,
            price = price,
            balanceAccount = result.balance,
            fee = result.fee
        )
        var newAmount: BigDecimal? = null
        // Only when the caller asks does the event hand the amount back for the view to overwrite
        // its input.
        if (setNewAmount) newAmount = amount
        _event.value = AmountChanged(receiveAmount, newAmount, isZeroAmount = !isAmountValid, enableActionButton = isEverythingValid, amountAfterOrder)
    }

    /**
     * Stores the book first, so a later overview load can still render it.
     */
    fun setOrderBook(orderBook: List<OrderLive>) {
        this.orderBook = orderBook
        result?.let {
            it.selectedTradingPair ?: return
            updateOrderBookEntries(orderBook, it.selectedTradingPair)
        }
    }

    private fun updateOrderBookEntries(orderBook: List<OrderLive>, tradingPair: TradingPair) {
        // Asks in reverse order, then the last price, then bids, under a header row
        val sixItmes = min(orderBook.count(), 8)
        // The same rows reversed feed the ask side, so the first row's ask ends up nearest the
        // ticker row.
        val bidEntries = orderBook.take(sixItmes).reversed()
        val askEntries = orderBook.take(sixItmes)
        val entries = mutableListOf<ListItem>()
        bidEntries
            .filter { it.amountAsk != null && it.ask != null }
            .forEach {
                val ask = CurrencyFormatter.formatCurrency(it.ask, tradingPair.counter, tradingPair.counterDecimals, false)
                // Sizes are always formatted to 2 decimals, whatever the pair's scales are.
                val amount = CurrencyFormatter.formatCurrency(it.amountAsk, tradingPair.counter, 2, false)
                entries.add(AskItem(ask, amount, it.ask!!))
            }
        // The last-price row appears only when the book has rows and a ticker has been received.
        if (orderBook.isNotEmpty()) {
            ticker?.let {
                val priceFormatted = CurrencyFormatter.formatCurrency(it.last, tradingPair.counter, tradingPair.counterDecimals, true)
                val price = it.last
                entries.add(TickerItem(priceFormatted, price))
            }
        }
        askEntries
            .filter { it.amountBid != null && it.bid != null }
            .forEach {
                val bid = CurrencyFormatter.formatCurrency(it.bid, tradingPair.counter, tradingPair.counterDecimals, false)
                val amount = CurrencyFormatter.formatCurrency(it.amountBid, tradingPair.counter, 2, false)
                entries.add(BidItem(bid, amount, it.bid!!))
            }
        val priceHeader = resourceProvider.getString(R.string.trade_order_book_price)
        val amountHeader = resourceProvider.getString(R.string.trade_order_book_size)
        // The header is inserted at index 0 after all other rows, so it always leads the list.
        entries.add(0, HeaderItem(priceHeader, amountHeader))
        // Uses setValue, so this must run on the main thread.
        _orderBookItems.value = entries
    }

    /**
     * Marks the screen active, starts ticker polling and loads the account overview.
     */
    fun onStart() {
        isUnlocked = true
        startPeriodicTickers()
        loadTradeSubtypeModel()
    }

    /**
     * For a percent input on a limit buy, the amount is sent to the server fee calculation as a
     * GROSS amount. All other combinations are computed locally by postCalculatedAmounts. With no
     * result, nothing happens.
     */
    fun onAmountInput(amount: BigDecimal, price: BigDecimal, executedPrice: BigDecimal?, isPercent: Boolean) {
        result?.let {
            if (isPercent && tradeScreenType == TradeScreenType.BUY && tradeScreenSubType == TradeScreenSubType.LIMIT) {
                val params = CalculateFee.CalculateFeeParams(
                    amount = amount,
                    type = AmountType.GROSS,
                    pair = it.selectedTradingPair.pair,
                )
                // Only a successful callback posts an event; other results are dropped without
                // feedback.
                getFeeCalculation.subscribeSingle(
                    CallbackWrapper {
                        when (it) {
                            is CallbackResult.Success -> {
                                val isAmountValid = !DecimalMath.isZero(amount)
                                val isSellPriceValid = !DecimalMath.isZero(price)
                                val isStopPriceValid = executedPrice?.let { price -> !DecimalMath.isZero(price) } ?: true
                                val isEverythingValid = !isPendingState && isAmountValid && isSellPriceValid && isStopPriceValid
                                _event.value = AmountChanged(
                                    totalAmount = (it.value as CalculateFee.Result).amount,
                                    calculatedAmount = if (isSellPriceValid) (it.value as CalculateFee.Result).amount.divide(price, 8, RoundingMode.FLOOR) else null,
                                    isZeroAmount = !isAmountValid,
                                    enableActionButton = isEverythingValid,
                                    maxBaseAmount = null
                                )
                            }
                            else -> {}
                        }
                    },
                    params,
                    SchedulerTransformers.applySingleSchedulers()
                )
            } else {
                postCalculatedAmounts(
                    amount = amount,
                    price = price,
                    executedPrice = executedPrice,
                    result = it
                )
            }
        }
    }

    /**
     * Posts the spent amount and the post-order balance amount, with the same validity rules as
     * postAmountsEvent.
     */
    private fun postCalculatedAmounts(
        amount: BigDecimal,
        price: BigDecimal,
        executedPrice: BigDecimal?,
        result: AccountOverviewUseCase2.AccountOverviewResult
    ) {
        val isAmountValid = !DecimalMath.isZero(amount)
        val isSellPriceValid = !DecimalMath.isZero(price)
        val isStopPriceValid = executedPrice?.let { !DecimalMath.isZero(it) } ?: true
        val isEverythingValid = !isPendingState && isAmountValid && isSellPriceValid && isStopPriceValid
        val spentAmount = calculateSpentAmountFor(
            tradeScreenType = tradeScreenType,
            tradeScreenSubType = tradeScreenSubType,
            tradingPair = result.selectedTradingPair,
            amount = amount,
            fee = result.fee,
            sellPrice = price
        )
        val amountAfterOrder: BigDecimal? = calculateBalanceAmount(
            tradingPair = result.selectedTradingPair,
            price = price,
            balanceAccount = result.balance,
            fee = result.fee
        )
        _event.value = AmountChanged(
            calculatedAmount = spentAmount,
            isZeroAmount = !isAmountValid,
            enableActionButton = isEverythingValid,
            maxBaseAmount = amountAfterOrder
        )
    }

    /**
     * Finds the available balance in the counter currency, matched case-insensitively and
     * truncated to the counter scale. A missing balance counts as zero.
     */
    private fun calculateBalanceAmount(
        tradingPair: TradingPair,
        price: BigDecimal,
        balanceAccount: BalanceAccount,
        fee: Fee
    ): BigDecimal? {
        val primaryToFixedDecimals = tradingPair.baseDecimals
        val tradingPairCounter = tradingPair.counter
        val pairCode = tradingPair.counter
        val balance: BigDecimal = balanceAccount
            .balances
            .firstOrNull { it.code.equals(pairCode, true) }
            ?.available
            ?.truncateToScale(tradingPair.counterDecimals) ?: BigDecimal.ZERO
        // Only BUY with LIMIT qualifies; stop buys and all sells return null.
        val isBuyOrder = (tradeScreenType == TradeScreenType.BUY && tradeScreenSubType == TradeScreenSubType.LIMIT)
        val amountAfterOrder: BigDecimal? =
            if (isBuyOrder && DecimalMath.isGreaterThan(price, BigDecimal.ZERO)) getPotentialSelectedAmount(balance, price, fee, tradingPairCounter, primaryToFixedDecimals)
            else null
        return amountAfterOrder
    }

    /**
     * Posts validity flags alone. No amounts are computed and the result is not needed, so it
     * works before the overview loads.
     */
    fun emitInputValidity(amount: BigDecimal, price: BigDecimal, executedPrice: BigDecimal?) {
        val isAmountValid = !DecimalMath.isZero(amount)
        val isSellPriceValid = !DecimalMath.isZero(price)
        val isStopPriceValid = executedPrice?.let { !DecimalMath.isZero(it) } ?: true
        val isEverythingValid = !isPendingState && isAmountValid && isSellPriceValid && isStopPriceValid
        _event.value = AmountChanged(isZeroAmount = !isAmountValid, enableActionButton = isEverythingValid, maxBaseAmount = null)
    }

    /**
     * Leaves isUnlocked unchanged, so restartTickersIfUnlocked can bring polling back.
     */
    fun stopPeriodicTickers() {
        SchedulerTransformers.disposeSafely(periodicTickersDisposable)
    }

    fun restartTickersIfUnlocked() {
        if (isUnlocked) {
            startPeriodicTickers()
        }
    }

    /**
     * Card payment opens quick buy without overriding the user's selected method, while Google Pay
     * and PayPal do override it.
     */
    fun payWithCreditCard() {
        openPaymentMethod(PaymentMethodType.CREDIT_CARD, false)
    }

    fun payWithGooglePay() {
        openPaymentMethod(PaymentMethodType.GOOGLE_PAY, true)
    }

    fun payWithPayPal() {
        openPaymentMethod(PaymentMethodType.PAY_PAL, true)
    }

    /**
     * Each tick starts a separate single ticker fetch; ticks are observed on the main thread.
     */
    private fun startPeriodicTickers() {
        // Drops any earlier interval, so repeated calls never stack pollers.
        periodicTickersDisposable?.dispose()
        // Loads tickers right away and then every 5 seconds
        periodicTickersDisposable = Observable
            .interval(0L, 5L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                getTickers.subscribeSingle(
                    observer = TickersObserver(),
                    params = GetTickersUseCase.GetTickersParams(),
                    transformers = SchedulerTransformers.applySingleSchedulers()
                )
            }
    }

    /**
     * Balances are refreshed on every load. The open-orders refresh event is posted immediately,
     * without waiting for this load to finish.
     */
    fun loadTradeSubtypeModel() {
        getTradeSubtypeModel.subscribeSingle(
            observer = TradeResultObserver(),
            params = AccountOverviewUseCase2.AccountOverviewParams(refreshBalances = true),
            transformers = SchedulerTransformers.applySingleSchedulers()
        )
        refreshData()
    }

    /**
     * Stops polling and marks the screen inactive, which blocks restartTickersIfUnlocked until the
     * next onStart.
     */
    override fun onPause() {
        super.onPause()
        isUnlocked = false
        SchedulerTransformers.disposeSafely(periodicTickersDisposable)
    }

    /**
     * Disposes the overview and fee-calculation use cases when the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        getTradeSubtypeModel.dispose()
        getFeeCalculation.dispose()
    }

    /**
     * Builds a quick-buy payload from the selected pair; without a result, nothing is emitted.
     */
    private fun openPaymentMethod(paymentMethodType: PaymentMethodType, overrideSelectedMethod: Boolean) {
        val result: AccountOverviewUseCase2.AccountOverviewResult = result ?: return
        val pair = result.selectedTradingPair
        val payload = QuickBuyPayload(
            pair = pair.pair,
            baseCode = pair.base,
            counterCode = pair.counter,
            paymentMethodType = paymentMethodType,
            overrideSelectedMethod = overrideSelectedMethod,
        )
        _event.value = OpenQuickBuy(payload)
    }

    override fun applyPayload(payload: TradeSubtypePayload) {
        super.applyPayload(payload)
        // After the base applies the payload, `state` is reset to an empty LceState.
        _state.value = LceState()
    }

    /**
     * The four overrides below turn base-presenter callbacks into one-shot events for the view.
     */
    override fun showOrderMessage(message: String) {
        _event.value = FundSelectionScreen(message)
    }

    override fun showDepositPrompt(currency: Currency) {
        _event.value = ShowNotEnoughFunds(currency)
    }

    override fun showError(errorMessage: String?) {
        _event.value = OrderCreateFailed(errorMessage)
    }

    override fun refreshData() {
        // Uses postValue, so it may be called from any thread; delivery happens later on the main
        // thread.
        _event.postValue(TradeTypeRefreshOpenOrdersEvent.INSTANCE)
    }

    /**
     * Tracks a single order submission through `state` and leaves the displayed data untouched.
     */
    inner class PlaceOrderObserver(private val tradeScreenType: TradeScreenType) :
        io.reactivex.rxjava3.observers.DisposableSingleObserver<retrofit2.Response<*>>() {

        /**
         * Called when the subscription starts, before the request completes.
         */
        override fun onStart() {
            val value = _state.value
            _state.value = LceState(isLoading = true, data = value?.data)
        }

        override fun onSuccess(response: retrofit2.Response<*>) {
            val value = _state.value
            _state.value = LceState(isLoading = false, data = value?.data)
            // Response handling is left to the base presenter, using the side captured at
            // submission.
            handleOrderResponse(response, tradeScreenType, tradeScreenSubType)
        }

        /**
         * The error is logged and attached to `state` with an empty message, while the previous
         * data is kept.
         */
        override fun onError(e: Throwable) {
            timber.log.Timber.Forest.e(e)
            val error = UseCaseError("", e, Unit)
            val value = _state.value
            _state.value = LceState(isLoading = false, data = value?.data, error = error)
        }
    }

    /**
     * Errors are only logged; the next interval tick still issues a new request, so polling keeps
     * going.
     */
    inner class TickersObserver : io.reactivex.rxjava3.observers.DisposableSingleObserver<List<Ticker>>() {

        override fun onError(e: Throwable) {
            timber.log.Timber.Forest.e(e)
        }

        override fun onSuccess(tickers: List<Ticker>) {
            // Ticks that arrive before an overview result is held are ignored.
            val tradingPair = result?.selectedTradingPair ?: return
            val currentPair = tradingPair.pair
            // updateTicker receives null when no ticker matches the selected pair.
            val ticker = tickers.firstOrNull { it.pair == currentPair }
            updateTicker(ticker)
        }
    }

    /**
     * Turns an account overview into the screen's content state and redraws the cached order book
     * for the selected pair.
     */
    inner class TradeResultObserver :
        io.reactivex.rxjava3.observers.DisposableSingleObserver<AccountOverviewUseCase2.AccountOverviewResult>() {

        override fun onStart() {
            // Keeps a copy of the previous data visible while loading.
            _state.value = LceState(isLoading = true, data = _state.value?.data?.copy())
        }

        override fun onSuccess(result: AccountOverviewUseCase2.AccountOverviewResult) {
            val isStop = tradeScreenSubType == TradeScreenSubType.STOP
            // The opposite-side flag is set for LIMIT only, and the stop flag for STOP only.
            val showOppositeType = tradeScreenSubType == TradeScreenSubType.LIMIT
            // The label names the opposite action: BUY screens get the "sell if executed" text,
            // and SELL screens get "buy if executed".
            val labelAsset = when (tradeScreenType) {
                TradeScreenType.BUY -> R.string.trade_sell_if_executed
                TradeScreenType.SELL -> R.string.trade_buy_if_executed
            }
            val labelIfExecuted = String.format(resourceProvider.getString(labelAsset))
            val screenState: TradeScreenState = buildViewState(result)
            // Falls back to zero when no ticker has arrived yet.
            val last = ticker?.last ?: BigDecimal.ZERO
            // The book may have arrived before the overview; this redraws it against the freshly
            // selected pair.
            if (orderBook.isNotEmpty()) {
                updateOrderBookEntries(
                    orderBook = orderBook,
                    tradingPair = result.selectedTradingPair
                )
            }
            _state.value = LceState(
                isLoading = false,
                data = TradeLimitStopState(
                    screenState,
                    LoadState.CONTENT,
                    isStop,
                    showOppositeType,
                    labelIfExecuted,
                    last
                ),
            )
        }

        override fun onError(e: Throwable) {
            timber.log.Timber.Forest.e(e, "[app] TradeLimitStopViewModel onError:${_state.value}")
            val error = UseCaseError("", e, Unit)
            // Unlike a failed order, a failed overview load clears the content data as well.
            _state.value = LceState(isLoading = false, data = null, error = error)
        }
    }
}
