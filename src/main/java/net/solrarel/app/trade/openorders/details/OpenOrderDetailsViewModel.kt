/*
 * Drives the open-order details screen: it loads one order with its currencies, trading pairs and
 * accounts, turns it into display text, and can cancel the order. initialize must run first,
 * because it sets the lateinit orderId that loadOrder, refresh and removeOrder all read.
 * initialize only marks the state as loading, so the screen must then call loadOrder. Each request
 * reports through an inner DisposableSingleObserver that writes LceState into state. A successful
 * cancel also fires a one-shot OpenOrderCancelledEvent on events, and the order kept from the last
 * load feeds the cancel analytics.
 */
package net.solrarel.app.trade.openorders.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsEvent3
import app.common.SingleLiveEvent
import app.error.UseCaseError
import app.files.ScreenContext
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.appdomain.useCase.GetOpenOrderDetails
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.extensions.capitalizeFirst
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.data.model.remote.OrderType
import net.solrarel.data.model.remote.trade.response.Order
import net.solrarel.data.useCase.api.GetAppById
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import retrofit2.Response
import timber.log.Timber
import app.util.CurrencyFormatter
import net.solrarel.app.base.BaseViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class OpenOrderDetailsViewModel(
    private val getOpenOrderModel: GetOpenOrderDetails,
    private val deleteOrder: GetAppById,
    private val analytics: AnalyticsTracker,
    private val resourceProvider: ScreenContext,
) : BaseViewModel() {

    /**
     * Prints in the device's default zone as it was when the view model was built; onSuccess gives
     * it UTC instants, so 12:00 UTC shows as 14:00 on a UTC+2 device.
     */
    private val formatter = DateTimeFormat
        .forPattern("dd MMM yyyy 'at' HH:mm")
        .withZone(DateTimeZone.getDefault())

    /**
     * Set on each successful load and null until then, so removeOrder skips the analytics call if
     * no load has finished.
     */
    private var order: Order? = null
    private lateinit var orderId: String

    private val _state = MutableLiveData<LceState<OpenOrderDetailsState>>()
    private val _event = SingleLiveEvent<OpenOrderCancelledEvent>()

    val events: LiveData<OpenOrderCancelledEvent>
        get() = _event
    val state: LiveData<LceState<OpenOrderDetailsState>>
        get() = _state

    override fun onCleared() {
        super.onCleared()
        getOpenOrderModel.dispose()
        deleteOrder.dispose()
    }

    fun removeOrder() {
        // The analytics event is sent before the request goes out and whatever its result, but
        // only once an order has been loaded.
        order?.let { analytics.identifyUser(AnalyticsEvent3.BuySellOrderCancelledEvent.createBuySellOrderCancelledEvent(it)) }
        // Deletes by the orderId from initialize, not by the loaded order's id.
        deleteOrder.execute(
            DeleteOrderObserver(orderId),
            GetAppById.AppByIdParams(orderId),
            SchedulerTransformers.singleTransformer(),
        )
    }

    inner class DeleteOrderObserver(
        private val orderId: String,
    ) : DisposableSingleObserver<Response<Unit>>() {

        /**
         * Copies the current data so the details stay on screen under the spinner; if nothing was
         * loaded yet, data stays null.
         */
        override fun onStart() {
            Timber.e("[app] open order delete onStart")
            _state.value = LceState(
                isLoading = true,
                data = _state.value?.data?.copy(),
            )
        }

        /**
         * Only a successful Response emits the cancelled event. Every onSuccess clears loading.
         */
        private fun handleDeleteResponse(response: Response<Unit>) {
            if (response.isSuccessful) _event.value = OpenOrderCancelledEvent(orderId)
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data?.copy(),
            )
        }

        /**
         * Notifies the SingleObserver with a single item and that the [Single] has finished sending
         * push-based notifications.
         * The [Single] will not call this method if it calls [.onError].
         * @param t the item emitted by the Single
         */
        override fun onSuccess(t: Response<Unit>) {
            handleDeleteResponse(t)
        }

        /**
         * Unlike onStart, this passes no data, so the state carries only the error with an empty
         * message, and no cancelled event fires.
         */
        public override fun onError(e: Throwable) {
            val error = UseCaseError("", e, Unit)
            _state.value = LceState(
                isLoading = false,
                error = error,
            )
        }
    }

    /**
     * Must run before loadOrder, refresh and removeOrder, which all read orderId; only the id is
     * taken from the payload, and its subType is not used here.
     */
    fun initialize(payload: OpenOrderDetailsPayload) {
        orderId = payload.orderId
        Timber.e("[app] open order initialize:$payload")
        _state.value = LceState(isLoading = true)
    }

    fun loadOrder() {
        getOpenOrderModel.execute(
            LoadOrderObserver(),
            GetOpenOrderDetails.GetOpenOrderDetailsParams(orderId),
            SchedulerTransformers.singleTransformer(),
        )
    }

    /**
     * Reissues the same load; LoadOrderObserver.onStart keeps the current details visible while it
     * runs.
     */
    fun refresh() {
        loadOrder()
    }

    inner class LoadOrderObserver : DisposableSingleObserver<GetOpenOrderDetails.GetOpenOrderDetailsResult>() {
        override fun onStart() {
            Timber.e("[app] open order onStart")
            _state.value = LceState(
                isLoading = true,
                data = _state.value?.data?.copy(),
            )
        }

        /**
         * Builds every display string for one order. Missing currency, pair or account data leads
         * to null symbols or decimals, or to the raw account id, rather than an error.
         */
        override fun onSuccess(result: GetOpenOrderDetails.GetOpenOrderDetailsResult) {
            Timber.e("[app] open order onSuccess result:$result")
            val currencies = result.currencies
            val tradingPairs = result.tradingPairs
            val accounts = result.accounts
            val order = result.openOrder
            this@OpenOrderDetailsViewModel.order = order

            // Currencies are matched to the order's base and counter codes, ignoring case.
            val currency = currencies.firstOrNull {
                it.code.equals(order.base, ignoreCase = true)
            }
            val counterCurrency = currencies.firstOrNull {
                it.code.equals(order.counter, ignoreCase = true)
            }
            // The key is the base code followed by the counter code, so btc and eur give BTCEUR,
            // matched ignoring case; a missing currency puts the text null into the key.
            val tradingPair = tradingPairs.firstOrNull {
                it.pair.equals(
                    "${currency?.code}${counterCurrency?.code}",
                    ignoreCase = true,
                )
            }
            // Only a STOP order that also has a limit price counts as stop-limit; this flag steers
            // formatAmount.
            val isStopWithLimit = order.subtype == OrderSubType.STOP && order.limitPrice != null
            // Only LIMIT orders go through calculatePricePair, which gives amount times price at
            // the pair's counter decimals (0.5 at 20000 gives 10000). Every other subtype shows
            // the raw price at its own precision.
            val pricePair = if (order.subtype != OrderSubType.LIMIT) {
                Pair(order.price, order.pricePrecision)
            } else {
                OrderDetailsFormatter.calculatePricePair(
                    orderType = order.type,
                    orderSubType = order.subtype,
                    amount = order.amount,
                    price = order.price,
                    pricePrecision = order.pricePrecision,
                    counterDecimals = tradingPair?.counterDecimals,
                    isStopWithLimit = isStopWithLimit,
                )
            }
            val amount = OrderDetailsFormatter.formatAmount(
                amount = order.amount,
                orderType = order.type,
                orderSubType = order.subtype,
                currency = currency,
                counterCurrency = counterCurrency,
                precision = order.amountPrecision,
                isStopWithLimit = isStopWithLimit,
            )
            // STOP orders get trigger-price titles for the value and limit rows; the price title
            // depends on buy or sell and on whether the order is stop-limit.
            val amountTitle = getTriggerOrValueLabel(resourceProvider, order.subtype)
            val triggerTitle = getTriggerOrPriceLabel(resourceProvider, order.subtype)
            val priceTitle = getPriceLabel(resourceProvider, order)
            val counterCurrencySymbol = counterCurrency?.currencySymbol
            // The limit and trailing prices use the counter symbol and the pair's decimals; the
            // show flags below decide whether these rows appear.
            val trigger = CurrencyFormatter.formatCurrency(
                order.limitPrice,
                counterCurrencySymbol,
                tradingPair?.counterDecimals,
                true,
            )
            val trailingStop = CurrencyFormatter.formatCurrency(
                order.trailingPrice,
                counterCurrencySymbol,
                tradingPair?.counterDecimals,
                true,
            )
            // order.datetime is taken as a UTC instant, and formatter prints it in the device
            // zone.
            val dateTime = DateTime(order.datetime, DateTimeZone.UTC)
            val timeStamp = formatter.print(dateTime)
            // Falls back to the raw account id when the result holds no account with that id.
            val account = accounts.find { it.id == order.account }?.name ?: order.account

            val accountTitle = account

            val chartTitle = result.openOrder.base.toUpperEnglish() + "/" + result.openOrder.counter.toUpperEnglish()

            // The state's valueText gets this pricePair result, which is the order total for LIMIT
            // orders; the state's priceText gets the raw price at pricePrecision, formatted just
            // below.
            val priceText = CurrencyFormatter.formatCurrency(
                pricePair.first,
                counterCurrencySymbol,
                pricePair.second,
                true,
            )
            val precisePriceText = CurrencyFormatter.formatCurrency(
                order.price,
                counterCurrencySymbol,
                order.pricePrecision,
                true,
            )
            val showTrailingStop = order.trailingPrice != null
            val showLimitPrice = order.limitPrice != null
            // An expiration of 0 counts as none. The expiration text is still formatted, with
            // seconds and in the default locale, but this flag hides it.
            val showExpiration = order.expiration != 0L
            val expirationFormatter: DateFormat = SimpleDateFormat(
                "dd MMM yyyy 'at' HH:mm:ss",
                Locale.getDefault(),
            )
            val expiration = Calendar.getInstance().apply {
                timeInMillis = order.expiration
            }
            val expirationTime = expirationFormatter.format(expiration.time)

            // STOP splits into stop-limit or stop-market depending on limitPrice; subtypes without
            // their own string resource fall back to their raw value passed through
            // capitalizeFirst.
            val orderSubTypeInString = when (order.subtype) {
                OrderSubType.STOP -> if (order.limitPrice != null) {
                    resourceProvider.getString(R.string.order_subtype_stop_limit)
                } else {
                    resourceProvider.getString(R.string.order_subtype_stop_market)
                }
                OrderSubType.LIMIT -> resourceProvider.getString(R.string.order_subtype_limit)
                OrderSubType.MARKET -> resourceProvider.getString(R.string.order_subtype_market)
                OrderSubType.INSTANT -> resourceProvider.getString(R.string.order_subtype_instant)
                else -> order.subtype.value.capitalizeFirst()
            }
            // The title is the order type's value with capitalizeFirst applied, then a dash, then
            // the subtype text.
            val orderTitle = "${order.type.value.capitalizeFirst()} - $orderSubTypeInString"

            _state.value = LceState(
                isLoading = false,
                data = OpenOrderDetailsState(
                    orderId = order.id,
                    type = order.type,
                    subType = order.subtype,
                    typeTitle = orderTitle,
                    amountText = amount,
                    valueLabelText = amountTitle,
                    priceLabelText = priceTitle,
                    limitPriceLabelText = triggerTitle,
                    valueText = priceText,
                    trailingStopText = trailingStop,
                    limitPriceText = trigger,
                    dateTimeText = timeStamp,
                    expirationText = expirationTime,
                    showExpiration = showExpiration,
                    showLimitPrice = showLimitPrice,
                    showTrailingStop = showTrailingStop,
                    pairText = chartTitle,
                    accountText = accountTitle,
                    priceText = precisePriceText,
                ),
            )
        }

        /**
         * Sets data to null, so a failed refresh also drops any details shown before.
         */
        public override fun onError(e: Throwable) {
            val error = UseCaseError("", e, Unit)
            _state.value = LceState(
                isLoading = false,
                data = null,
                error = error,
            )
        }
    }

    companion object {
        /**
         * STOP orders use the trigger-price title for the value row; all other subtypes use the
         * value title.
         */
        private fun getTriggerOrValueLabel(resourceProvider: ScreenContext, type: OrderSubType) = if (type == OrderSubType.STOP) {
            resourceProvider.getString(R.string.open_order_trigger_price)
        } else {
            resourceProvider.getString(R.string.open_order_value)
        }

        /**
         * Same split for the limit-price row: STOP gets trigger price and all other subtypes get
         * price.
         */
        private fun getTriggerOrPriceLabel(resourceProvider: ScreenContext, type: OrderSubType) = if (type == OrderSubType.STOP) {
            resourceProvider.getString(R.string.open_order_trigger_price)
        } else {
            resourceProvider.getString(R.string.open_order_price)
        }

        /**
         * The when has no else branch, so it compiles only because BUY and SELL cover every
         * OrderType value; stop-limit orders get trigger-price titles and the rest get
         * executed-price titles.
         */
        private fun getPriceLabel(resourceProvider: ScreenContext, order: Order): String = when (order.type) {
            OrderType.BUY -> if (order.subtype == OrderSubType.STOP && order.limitPrice != null) {
                resourceProvider.getString(R.string.open_order_stop_limit_buy_trigger_price)
            } else {
                resourceProvider.getString(R.string.open_order_executed_buy_price)
            }
            OrderType.SELL -> if (order.subtype == OrderSubType.STOP && order.limitPrice != null) {
                resourceProvider.getString(R.string.open_order_stop_limit_sell_trigger_price)
            } else {
                resourceProvider.getString(R.string.open_order_executed_sell_price)
            }
        }
    }
}
