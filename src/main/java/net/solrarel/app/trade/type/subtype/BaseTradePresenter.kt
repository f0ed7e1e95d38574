/*
 * Shared base for the trade view models. A subclass calls applyPayload to fix the side and
 * subtype, passes each loaded overview to buildViewState, and passes each order response to
 * handleOrderResponse. buildViewState stores the overview, the matching ticker and the pending and
 * low-balance flags, which later calls read back. The calculate helpers pick the fee kind and
 * decimals by side and subtype before calling the injected calculators. handleOrderResponse
 * answers through the abstract showOrderMessage, showDepositPrompt, showError and refreshData
 * hooks, and logs analytics built from the stored overview, ticker and last percentage choice.
 */
package net.solrarel.app.trade.type.subtype

import app.analytics.AnalyticsEvent3
import app.files.ScreenContext
import app.links.AppLinks
import app.util.CurrencyFormatter
import app.util.DecimalMath
import com.google.gson.Gson
import java.math.BigDecimal
import net.solrarel.app.R
import net.solrarel.app.base.BaseViewModel
import net.solrarel.app.trade.TradeScreenState
import net.solrarel.app.widgets.layout.PaymentMethodTag
import net.solrarel.app.widgets.layout.input.action.PercentagePayload
import net.solrarel.appdomain.model.TradeScreenSubType
import net.solrarel.appdomain.model.TradeScreenType
import net.solrarel.appdomain.useCase.AccountOverviewUseCase2
import net.solrarel.appdomain.useCase.FeeFromNetAmountCalculator
import net.solrarel.appdomain.useCase.MaxQuantityCalculator
import net.solrarel.appdomain.useCase.OrderAmountCalculator
import net.solrarel.appdomain.useCase.OrderTotalCalculator
import net.solrarel.appdomain.useCase.TakerFeeCalculator
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.ErrorMsg
import net.solrarel.data.model.remote.Fee
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.data.model.remote.OrderType
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.trade.response.Order
import retrofit2.Response

/**
 * Shared rules of the trade pages: the selected type/subtype, the last overview and ticker, the
 * amounts shown while typing and the handling of an order response.
 */
abstract class BaseTradePresenter(
    protected val resourceProvider: ScreenContext,
    calculateGrossFee: FeeFromNetAmountCalculator,
    calculateMaxBaseAmount: MaxQuantityCalculator,
    calculateFee: TakerFeeCalculator,
    calculateReceiveAmount: OrderTotalCalculator,
    calculateSpentAmount: OrderAmountCalculator,
    protected val analytics: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Private copies of the constructor calculators, so subclasses reach them only through the
     * protected helpers below.
     */
    private val grossFeeCalculator = calculateGrossFee
    private val maxBaseAmountCalculator = calculateMaxBaseAmount
    private val feeCalculator = calculateFee
    private val receiveAmountCalculator = calculateReceiveAmount
    private val spentAmountCalculator = calculateSpentAmount

    /**
     * Set only by applyPayload; buildViewState reads it, so calling that first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tradeScreenType: TradeScreenType
        protected set
    lateinit var tradeScreenSubType: TradeScreenSubType
        protected set

    /** The last loaded overview; null until one has loaded. */
    protected var result: AccountOverviewUseCase2.AccountOverviewResult? = null

    /** The last ticker of the selected pair; null until one has arrived. */
    protected var ticker: Ticker? = null

    /** Set when the last overview showed too little balance for this side of the trade. */
    protected var isBalanceTooLow: Boolean = false

    /** Set while the user's verification is still pending: no order can be placed then. */
    protected var isPendingState: Boolean = false

    /**
     * Null until buildViewState has stored an overview.
     */
    val selectedTradingPair: TradingPair?
        get() = result?.selectedTradingPair

    val fee: Fee?
        get() = result?.fee

    /** The percentage button last used for the amount, reported with the next placed order. */
    private var selectedPercentage: PercentagePayload? = null

    /**
     * Called by handleOrderResponse after a successful order, before refreshData.
     */
    abstract fun showOrderMessage(message: String)

    /**
     * Called by handleOrderResponse only when a refused order has msgCode "insufficient_funds" and
     * the spent currency is found in the overview.
     */
    abstract fun showDepositPrompt(currency: Currency)

    /**
     * Receives the server's error message, or the generic order-failed string when none could be
     * parsed.
     */
    abstract fun showError(errorMessage: String?)

    abstract fun refreshData()

    /**
     * Overrides must call super, or the lateinit type and subtype stay unset.
     */
    open fun applyPayload(payload: TradeSubtypePayload) {
        tradeScreenType = payload.tradeScreenType
        tradeScreenSubType = payload.tradeScreenSubType
    }

    open fun onPause() {}

    /**
     * Kept until the next successful order response, which reports it to analytics and then clears
     * it.
     */
    fun onPercentageSelected(payload: PercentagePayload) {
        selectedPercentage = payload
    }

    /**
     * May store null; buildViewState replaces it only when the overview has a ticker for the
     * selected pair.
     */
    fun updateTicker(ticker: Ticker?) {
        this.ticker = ticker
    }

    protected fun calculateGrossFee(params: FeeFromNetAmountCalculator.FeeFromNetAmountParams): BigDecimal =
        grossFeeCalculator.execute(params)

    /**
     * The when is an expression with no else branch, so a new TradeScreenType value will not
     * compile until it is mapped here.
     */
    private fun orderType(tradeScreenType: TradeScreenType) = when (tradeScreenType) {
        TradeScreenType.BUY -> OrderType.BUY
        TradeScreenType.SELL -> OrderType.SELL
    }

    private fun orderSubType(tradeScreenSubType: TradeScreenSubType) = when (tradeScreenSubType) {
        TradeScreenSubType.INSTANT -> OrderSubType.INSTANT
        TradeScreenSubType.MARKET -> OrderSubType.MARKET
        TradeScreenSubType.LIMIT -> OrderSubType.LIMIT
        TradeScreenSubType.STOP -> OrderSubType.STOP
    }

    /**
     * What the order gives back: for buys of the instant and stop kinds the base bought with the
     * entered money, otherwise the counter cost (buy) or proceeds (sell) of the entered base.
     */
    protected fun calculateReceiveAmountFor(
        tradeScreenType: TradeScreenType,
        tradeScreenSubType: TradeScreenSubType,
        counter: String,
        counterDecimals: Int,
        baseDecimals: Int,
        value: BigDecimal,
        fee: Fee,
        price: BigDecimal
    ): BigDecimal {
        // Instant and stop buys take value as money to spend. They use only the gross fee from
        // that net amount and round to base decimals. Every other case uses only the taker fee on
        // value at price and rounds to counter decimals. For example, BUY+INSTANT passes feeAmount
        // 0 with base decimals, while SELL+MARKET passes grossFeeAmount 0 with counter decimals.
        val spendsMoney = tradeScreenType == TradeScreenType.BUY &&
            (tradeScreenSubType == TradeScreenSubType.INSTANT || tradeScreenSubType == TradeScreenSubType.STOP)
        val feeAmount = if (spendsMoney) BigDecimal.ZERO else feeCalculator.execute(
            TakerFeeCalculator.Params(amount = value, price = price, fee = fee, code = counter)
        )
        val grossFeeAmount = if (spendsMoney) calculateGrossFee(
            FeeFromNetAmountCalculator.FeeFromNetAmountParams(amount = value, fee = fee, code = counter)
        ) else BigDecimal.ZERO
        return receiveAmountCalculator.execute(
            OrderTotalCalculator.Params(
                amount = value,
                price = price,
                decimals = if (spendsMoney) baseDecimals else counterDecimals,
                orderType = orderType(tradeScreenType),
                orderSubType = orderSubType(tradeScreenSubType),
                feeAmount = feeAmount,
                grossFeeAmount = grossFeeAmount
            )
        )
    }

    /**
     * What the order takes: the base bought with the entered money on a limit buy or a sell, the
     * counter cost of the entered base on a stop buy.
     */
    protected fun calculateSpentAmountFor(
        tradeScreenType: TradeScreenType,
        tradeScreenSubType: TradeScreenSubType,
        tradingPair: TradingPair,
        amount: BigDecimal,
        fee: Fee,
        sellPrice: BigDecimal
    ): BigDecimal {
        // Only a stop buy takes the taker fee and counter decimals. Every other side and subtype
        // pair takes the gross fee and base decimals; BUY+LIMIT, for example, passes feeAmount 0
        // and rounds to baseDecimals.
        val isStopBuy = tradeScreenType == TradeScreenType.BUY && tradeScreenSubType == TradeScreenSubType.STOP
        val feeAmount = if (isStopBuy) feeCalculator.execute(
            TakerFeeCalculator.Params(amount = amount, price = sellPrice, fee = fee, code = tradingPair.counter)
        ) else BigDecimal.ZERO
        val grossFeeAmount = if (isStopBuy) BigDecimal.ZERO else calculateGrossFee(
            FeeFromNetAmountCalculator.FeeFromNetAmountParams(amount = amount, fee = fee, code = tradingPair.counter)
        )
        return spentAmountCalculator.execute(
            OrderAmountCalculator.Params(
                amount = amount,
                price = sellPrice,
                decimals = if (isStopBuy) tradingPair.counterDecimals else tradingPair.baseDecimals,
                orderType = orderType(tradeScreenType),
                orderSubType = orderSubType(tradeScreenSubType),
                feeAmount = feeAmount,
                grossFeeAmount = grossFeeAmount
            )
        )
    }

    /** The most base the given counter balance buys at price once the fee is paid. */
    protected fun getPotentialSelectedAmount(
        balance: BigDecimal,
        price: BigDecimal,
        fee: Fee,
        counter: String,
        baseDecimals: Int
    ): BigDecimal {
        // The gross fee is taken on the whole balance, and the max quantity calculator then gets
        // the balance, price and that fee together.
        val grossFee = calculateGrossFee(
            FeeFromNetAmountCalculator.FeeFromNetAmountParams(amount = balance, fee = fee, code = counter)
        )
        return maxBaseAmountCalculator.execute(
            MaxQuantityCalculator.Params(total = balance, price = price, grossFee = grossFee, decimals = baseDecimals)
        )
    }

    /** Stores the overview and turns it into what every trade page shows. */
    protected fun buildViewState(result: AccountOverviewUseCase2.AccountOverviewResult): TradeScreenState {
        // Stored first, because selectedTradingPair, fee and handleOrderResponse all read this
        // field later.
        this.result = result
        val tradingPair = result.selectedTradingPair
        // If the overview has no ticker for the pair, the last stored ticker is kept, which may
        // still be null.
        ticker = result.tickers.firstOrNull { it.pair == tradingPair.pair } ?: ticker
        isPendingState = result.userInfo.isPending

        // Matches the currency code case-insensitively; a currency absent from the balances counts
        // as zero.
        fun available(code: String): BigDecimal = result.balance.balances
            .firstOrNull { it.code.equals(code, true) }?.available ?: BigDecimal.ZERO

        val availableBase = available(tradingPair.base)
        val availableCounter = available(tradingPair.counter)
        val isBuy = tradeScreenType == TradeScreenType.BUY
        // Buys spend the counter currency, sells the base.
        val spentCode = if (isBuy) tradingPair.counter else tradingPair.base
        // Only the spent side counts. On a BTC/EUR buy, a zero EUR balance sets the flag whatever
        // BTC is held.
        isBalanceTooLow = DecimalMath.isZero(if (isBuy) availableCounter else availableBase)
        val spentCurrency = result.currencies.firstOrNull { it.code.equals(spentCode, true) }
        // An unknown spent currency leaves isFiatSpent false, so showDeposit below is true.
        val isFiatSpent = spentCurrency?.type == net.solrarel.data.model.remote.CurrencyType.FIAT

        // Buys price at the ask and sells at the bid; with no ticker the price falls to zero
        // before it reaches the max amount calculation.
        val price = when (tradeScreenType) {
            TradeScreenType.BUY -> ticker?.ask
            TradeScreenType.SELL -> ticker?.bid
        } ?: BigDecimal.ZERO
        // A sell can offer at most the base it holds; a buy's maximum is what the counter balance
        // buys after the fee.
        val maxBaseAmount = if (isBuy) {
            getPotentialSelectedAmount(availableCounter, price, result.fee, tradingPair.counter, tradingPair.baseDecimals)
        } else {
            availableBase
        }
        // LIMIT is never disabled; the other subtypes follow the pair's flags.
        val isOrderTypeDisabled = when (tradeScreenSubType) {
            TradeScreenSubType.INSTANT, TradeScreenSubType.MARKET -> tradingPair.marketInstantOrdersDisabled
            TradeScreenSubType.STOP -> tradingPair.stopOrdersDisabled
            TradeScreenSubType.LIMIT -> false
        }
        // The card, Google Pay and PayPal options show only on a buy whose counter balance is too
        // low.
        val showCards = isBuy && isBalanceTooLow
        // The fee is the taker rate formatted to 2 decimals with "%" appended. Deposit shows only
        // when the spent currency is not fiat, and both tag lists use the same duration string.
        // Card buying is hidden once the daily card limit is reached, and a missing staking APY
        // becomes an empty string.
        return TradeScreenState(
            ctaBgResId = if (isBuy) R.drawable.button_rounded_green else R.drawable.button_rounded_red,
            ctaTitleColorResId = R.color.white_color,
            ctaTitle = if (isBuy) R.string.buy else R.string.sell,
            formattedFee = CurrencyFormatter.formatCurrency(result.fee.taker, null, 2, false) + "%",
            tradeScreenType = tradeScreenType,
            tradeScreenSubType = tradeScreenSubType,
            isBalanceTooLow = isBalanceTooLow,
            lowBalanceLabel = resourceProvider.getFormattedString(R.string.trade_account_balance_low_warning, spentCode.uppercase()),
            showDeposit = !isFiatSpent,
            bankTransferTags = listOf(PaymentMethodTag(resourceProvider.getString(R.string.trade_deposit_duration))),
            depositTitle = resourceProvider.getString(R.string.trade_deposit_title),
            depositDescription = resourceProvider.getString(R.string.trade_deposit_description),
            depositTags = listOf(PaymentMethodTag(resourceProvider.getString(R.string.trade_deposit_duration))),
            availableBase = availableBase,
            availableCounter = availableCounter,
            counter = tradingPair.counter,
            decimalsCounter = tradingPair.counterDecimals,
            base = tradingPair.base,
            decimalsBase = tradingPair.baseDecimals,
            showBuyWithCard = isBuy && result.isCreditCardSupported && !result.hasReachedDailyCardPurchaseLimit,
            showCardPaymentType = showCards && result.isCreditCardSupported && !result.hasReachedDailyCardPurchaseLimit,
            showGooglePayPaymentType = showCards && result.isGooglePaySupported,
            showPayPalPaymentType = showCards && result.isPayPalSupported,
            maxBaseAmount = maxBaseAmount,
            tradingPair = tradingPair,
            feeScheduleUrl = AppLinks.feeScheduleUrl(result.userInfo.country),
            showNoRefundsText = isBuy && tradeScreenSubType == TradeScreenSubType.INSTANT,
            isOrderTypeDisabledForPair = isOrderTypeDisabled,
            isAssetAutoStakingDisclaimerVisible = result.isAssetAutoStakingDisclaimerVisible,
            earnApy = result.assetStakingApy ?: "",
        )
    }

    /**
     * A placed order shows the success message and refreshes the open orders; a refusal for lack of
     * funds offers a deposit of the spent currency; any other refusal shows the server's message.
     */
    protected fun handleOrderResponse(
        response: Response<*>,
        tradeScreenType: TradeScreenType,
        tradeScreenSubType: TradeScreenSubType
    ) {
        if (response.isSuccessful) {
            // A safe cast, so a missing body or one that is not an Order skips analytics but still
            // counts as success.
            val order = response.body() as? Order
            val overview = result
            // Analytics needs both the order and a stored overview; without either, no event is
            // sent.
            if (order != null && overview != null) {
                val pair = overview.selectedTradingPair
                analytics.identifyUser(
                    AnalyticsEvent3.BuySellOrderPlacedEvent.createOrderPlacedEvent(
                        type = when (tradeScreenType) {
                            TradeScreenType.BUY -> AnalyticsEvent3.BuySellOrderPlacedEvent.BuySellType.BUY
                            TradeScreenType.SELL -> AnalyticsEvent3.BuySellOrderPlacedEvent.BuySellType.SELL
                        },
                        order = order,
                        accountBalance = overview.balance,
                        baseCurrency = pair.base,
                        counterCurrency = pair.counter,
                        selectedAmount = selectedPercentage?.amount,
                        selectedPercentage = selectedPercentage?.percentage?.stringValue,
                        tradingPairName = pair.name,
                        ticker = ticker,
                    )
                )
            }
            // Cleared on every success, whether or not analytics was sent, so the next order does
            // not report a stale choice.
            selectedPercentage = null
            showOrderMessage(resourceProvider.getString(R.string.trade_order_success_title))
            refreshData()
            // Returns so the error path below runs only for unsuccessful responses.
            return
        }
        // Reads the error body once. A missing, empty or unparsable body leaves error null instead
        // of throwing.
        val error = runCatching {
            Gson().fromJson(response.errorBody()?.string(), ErrorMsg::class.java)
        }.getOrNull()
        // With no stored overview the pair, spentCode and spentCurrency are all null, so the
        // generic error branch is taken.
        val pair = result?.selectedTradingPair
        val spentCode = when (tradeScreenType) {
            TradeScreenType.BUY -> pair?.counter
            TradeScreenType.SELL -> pair?.base
        }
        val spentCurrency = result?.currencies?.firstOrNull { it.code.equals(spentCode, true) }
        // A lack-of-funds refusal falls back to showError if the spent currency is not listed in
        // the overview.
        if (error?.msgCode == "insufficient_funds" && spentCurrency != null) {
            showDepositPrompt(spentCurrency)
        } else {
            showError(error?.message ?: resourceProvider.getString(R.string.trade_order_failed))
        }
    }
}
