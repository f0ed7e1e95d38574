/*
 * Drives an instant or market trade page. refresh loads an account overview through
 * AccountOverviewUseCase2 and publishes loading, data or error as LceState on state, while one-off
 * UI actions go out on event as TradeEvent values. The cached result, ticker, balance flag and the
 * screen type and subtype come from BaseTradePresenter, and updateAmountPreview, submitOrder and
 * the quick-buy calls do nothing while result is null. submitOrder maps the screen type and
 * subtype into CreateOrderParams and shows its progress on the same state. The base class's
 * handleOrderResponse then gets the response, and its message, error and deposit callbacks are
 * turned into events here.
 */
package net.solrarel.app.trade.type.subtype.instantmarket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.error.UseCaseError
import app.util.CurrencyFormatter
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.math.BigDecimal
import app.common.lce.LceState
import app.common.SingleLiveEvent
import app.util.DecimalMath
import net.solrarel.app.quickbuy.QuickBuyPayload
import net.solrarel.app.trade.type.subtype.BaseTradePresenter
import net.solrarel.appdomain.model.TradeScreenSubType
import net.solrarel.appdomain.model.TradeScreenType
import net.solrarel.appdomain.useCase.AccountOverviewUseCase2
import net.solrarel.appdomain.useCase.FeeFromNetAmountCalculator
import net.solrarel.appdomain.useCase.MaxQuantityCalculator
import net.solrarel.appdomain.useCase.OrderAmountCalculator
import net.solrarel.appdomain.useCase.OrderTotalCalculator
import net.solrarel.appdomain.useCase.TakerFeeCalculator
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.data.model.remote.OrderType
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.useCase.api.CreateOrderUseCase
import net.solrarel.data.useCase.api.GetOrdersUseCase
import app.files.ScreenContext
import retrofit2.Response

class TradeInstantMarketViewModel(
    private var getOrders: GetOrdersUseCase,
    private var createOrder: CreateOrderUseCase,
    private val getTradeSubtypeModel: AccountOverviewUseCase2,
    analytics: AnalyticsTracker,
    calculateFee: TakerFeeCalculator,
    calculateReceiveAmount: OrderTotalCalculator,
    calculateSpentAmount: OrderAmountCalculator,
    calculateMaxBaseAmount: MaxQuantityCalculator,
    calculateGrossFee: FeeFromNetAmountCalculator,
    resourceProvider: ScreenContext
) : BaseTradePresenter(
    resourceProvider = resourceProvider,
    calculateGrossFee = calculateGrossFee,
    calculateMaxBaseAmount = calculateMaxBaseAmount,
    calculateFee = calculateFee,
    calculateReceiveAmount = calculateReceiveAmount,
    calculateSpentAmount = calculateSpentAmount,
    analytics = analytics
) {

    /**
     * Holds the loading, data and error state for the page; both observers write it with value, so
     * their callbacks must arrive on the main thread.
     */
    private val _state = MutableLiveData<LceState<TradeInstantMarketState>>()
    /**
     * Carries one-off actions such as amount previews, quick-buy requests and errors, separately
     * from the persistent state.
     */
    private val _event = SingleLiveEvent<TradeEvent>()

    private fun createOrderRequest(
        tradeScreenType: TradeScreenType,
        tradeScreenSubType: TradeScreenSubType,
        amount: BigDecimal,
        accountId: String,
        tradingPair: TradingPair
    ): CreateOrderUseCase.CreateOrderParams {
        // The when has no else, so each TradeScreenType value needs its own branch here.
        val orderType = when (tradeScreenType) {
            TradeScreenType.BUY -> OrderType.BUY
            TradeScreenType.SELL -> OrderType.SELL
        }

        // Only INSTANT and MARKET map to order subtypes; a LIMIT or STOP subtype throws here, so
        // this view model must only be used on instant or market pages. Example: SELL with MARKET
        // gives OrderType.SELL with OrderSubType.MARKET.
        val orderSubType = when (tradeScreenSubType) {
            TradeScreenSubType.INSTANT -> OrderSubType.INSTANT
            TradeScreenSubType.MARKET -> OrderSubType.MARKET
            else -> throw IllegalArgumentException("Invalid order subtype")
        }

        return CreateOrderUseCase.CreateOrderParams(
            amount = amount,
            pair = tradingPair.pair,
            type = orderType,
            subType = orderSubType,
            account = accountId
        )
    }

    /**
     * An order is allowed only when the balance is sufficient and the amount is non-zero; an
     * amount of 0 disables it even with enough funds.
     */
    private fun isOrderEnabled(amount: BigDecimal, isBalanceTooLow: Boolean) =
        !isBalanceTooLow && !DecimalMath.isZero(amount)

    private fun openQuickBuy(
        amount: BigDecimal? = null,
        paymentMethodType: PaymentMethodType,
        overridesSelectedMethod: Boolean
    ) {
        // Without a cached result there is no trading pair, so no event is sent.
        this.result?.let { value ->
            val tradingPair = value.selectedTradingPair
            val quickBuyPayload = QuickBuyPayload(
                pair = tradingPair.pair,
                baseCode = tradingPair.base,
                counterCode = tradingPair.counter,
                amount = amount,
                paymentMethodType = paymentMethodType,
                overrideSelectedMethod = overridesSelectedMethod
            )
            _event.value = OpenQuickBuy(quickBuyPayload)
        }
    }

    override fun showOrderMessage(message: String) {
        _event.value = ShowErrorEvent(message)
    }

    override fun showDepositPrompt(currency: Currency) {
        _event.value = ShowNotEnoughFunds(currency)
    }

    override fun showError(errorMessage: String?) {
        _event.value = OrderCreateFailed(errorMessage)
    }

    /**
     * Uses postValue rather than value, so the idle event is queued for the main thread instead of
     * being set at once.
     */
    override fun refreshData() {
        _event.postValue(InstantMarketIdle.INSTANCE)
    }

    val event: LiveData<TradeEvent>
        get() = _event

    val state: LiveData<LceState<TradeInstantMarketState>>
        get() = _state

    /**
     * Does nothing until result is set. Because createOrderRequest throws for LIMIT or STOP,
     * calling this on those subtypes fails before any request starts.
     */
    fun submitOrder(amount: BigDecimal) {
        this.result?.let { tradeSubtypeModel ->
            val orderParams = createOrderRequest(
                tradeScreenType = tradeScreenType,
                tradeScreenSubType = tradeScreenSubType,
                amount = amount,
                accountId = tradeSubtypeModel.selectedAccountId,
                tradingPair = tradeSubtypeModel.selectedTradingPair
            )

            createOrder.subscribeSingle(
                observer = CreateOrderObserver(tradeScreenType),
                params = orderParams,
                transformers = SchedulerTransformers.schedulerTransformer()
            )
        }
    }

    /**
     * value feeds the receive-amount calculation, while amount only decides the zero flag and
     * whether the action button is enabled.
     */
    fun updateAmountPreview(
        value: BigDecimal,
        amount: BigDecimal
    ) {
        result?.let { cachedTradeSubtypeModel ->
            val isZeroAmount = DecimalMath.isZero(amount)
            val isEnabledActionButton = isOrderEnabled(amount, isBalanceTooLow)
            // Buys are priced at the ticker's ask and sells at its bid. With no ticker the price
            // falls back to zero.
            val price = when (tradeScreenType) {
                TradeScreenType.BUY -> ticker?.ask ?: BigDecimal.ZERO
                TradeScreenType.SELL -> ticker?.bid ?: BigDecimal.ZERO
            }

            val tradingPair = cachedTradeSubtypeModel.selectedTradingPair
            val baseDecimals = tradingPair.baseDecimals

            // Instant orders use the pair's separate instant counter precision; every other
            // subtype uses the regular counterDecimals.
            val counterDecimals = when (tradeScreenSubType) {
                TradeScreenSubType.INSTANT -> tradingPair.instantOrderCounterDecimals
                else -> tradingPair.counterDecimals
            }

            val base = tradingPair.base
            val counter = tradingPair.counter
            val fee = cachedTradeSubtypeModel.fee

            val receiveAmount = calculateReceiveAmountFor(
                tradeScreenType = tradeScreenType,
                tradeScreenSubType = tradeScreenSubType,
                counter = counter,
                counterDecimals = counterDecimals,
                baseDecimals = baseDecimals,
                value = value,
                fee = fee,
                price = price
            )

            // buy orders of the instant and stop subtypes show the amount in the base currency
            val (currency, decimals) = when (tradeScreenType) {
                TradeScreenType.BUY -> when (tradeScreenSubType) {
                    TradeScreenSubType.INSTANT, TradeScreenSubType.STOP -> base to baseDecimals
                    TradeScreenSubType.MARKET, TradeScreenSubType.LIMIT -> counter to counterDecimals
                }
                // Sells always show the counter currency, whatever the subtype.
                TradeScreenType.SELL -> counter to counterDecimals
            }

            val formattedAmount = CurrencyFormatter.formatCurrency(receiveAmount, currency, decimals, true, true)
            _event.value =
                AmountChanged(
                    amount = formattedAmount,
                    isZeroAmount = isZeroAmount,
                    enableActionButton = isEnabledActionButton
                )
        }
    }

    /**
     * A manual refresh skips the balance refresh and an automatic one requests it. For example,
     * refreshAutomatically calls refresh(false), which gives refreshBalances = true.
     */
    fun refresh(manualRefresh: Boolean) {
        val refreshBalances = !manualRefresh
        timber.log.Timber.Forest.d("[app] trade type ${_state.value?.data}")
        getTradeSubtypeModel.subscribeSingle(
            observer = TradeSubtypeModelObserver(),
            params = AccountOverviewUseCase2.AccountOverviewParams(
                refreshBalances = refreshBalances
            ),
            transformers = SchedulerTransformers.schedulerTransformer()
        )
        // The idle event is posted right after the subscription starts and does not wait for the
        // overview to load.
        refreshData()
    }

    /**
     * Of the three quick-buy entries, only the credit card one can pass an amount, and each one
     * overrides the selected payment method.
     */
    fun quickBuyCreditCard(amount: BigDecimal? = null) {
        openQuickBuy(amount, PaymentMethodType.CREDIT_CARD, true)
    }

    fun quickBuyGooglePay() {
        openQuickBuy(null, PaymentMethodType.GOOGLE_PAY, true)
    }

    fun quickBuyPayPal() {
        openQuickBuy(null, PaymentMethodType.PAY_PAL, true)
    }

    fun refreshAutomatically() {
        refresh(false)
    }

    /**
     * Disposes all three use cases when the ViewModel is cleared, after the base class's own
     * cleanup.
     */
    override fun onCleared() {
        super.onCleared()
        getOrders.dispose()
        getTradeSubtypeModel.dispose()
        createOrder.dispose()
    }

    /**
     * Loads the account overview for refresh and maps each step of the call onto state.
     */
    inner class TradeSubtypeModelObserver :
        DisposableSingleObserver<AccountOverviewUseCase2.AccountOverviewResult>() {
        override fun onStart() {
            // Loading keeps a copy of the previous data, so the page can go on showing it while
            // the reload runs.
            _state.value = LceState(isLoading = true, data = _state.value?.data?.copy())
        }

        override fun onSuccess(response: AccountOverviewUseCase2.AccountOverviewResult) {
            onResult(response)
        }

        override fun onError(error: Throwable) {
            timber.log.Timber.Forest.e(error)
            val errorResource =
                UseCaseError(
                    description = "",
                    error = error,
                    obj = Unit
                )
            // Unlike a failed order, a failed load clears the data, so the page keeps no stale
            // content next to the error.
            _state.value = LceState(isLoading = false, data = null, error = errorResource)
        }

        private fun onResult(result: AccountOverviewUseCase2.AccountOverviewResult) {
            // The MARKET flag is the only part specific to the subtype; the rest of the state
            // comes from the base class's buildViewState.
            val tradeScreenState = buildViewState(result)
            val subtypeSpecificData =
                TradeInstantMarketState(
                    tradeScreenSubType == TradeScreenSubType.MARKET,
                    tradeScreenState
                )

            _state.value = LceState(isLoading = false, data = subtypeSpecificData, error = null)
        }
    }

    /**
     * Takes its own tradeScreenType at construction and passes that value to handleOrderResponse.
     */
    inner class CreateOrderObserver(private val tradeScreenType: TradeScreenType) :
        DisposableSingleObserver<Response<*>>() {

        /**
         * Keeps the current page data while the order is being sent.
         */
        override fun onStart() {
            _state.value = LceState(isLoading = true, data = _state.value?.data)
        }

        override fun onSuccess(response: Response<*>) {
            onResponse(response)
        }

        /**
         * A failed order keeps the loaded data and only adds the error, so the form stays filled
         * in.
         */
        override fun onError(error: Throwable) {
            timber.log.Timber.Forest.e(error)
            val errorResource =
                UseCaseError(
                    description = "",
                    error = error,
                    obj = Unit
                )
            _state.value =
                LceState(isLoading = false, data = _state.value?.data, error = errorResource)
        }

        private fun onResponse(response: Response<*>) {
            // Loading is cleared before the response is handled. Since a Retrofit Response can
            // carry any HTTP status, what that status means is left to handleOrderResponse.
            _state.value = LceState(isLoading = false, data = _state.value?.data)

            handleOrderResponse(
                response = response,
                tradeScreenType = tradeScreenType,
                tradeScreenSubType = tradeScreenSubType
            )
        }
    }
}
