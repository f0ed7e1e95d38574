/*
 * Turns a remote Order into a row that is ready to show. create looks up the order's base and
 * counter currencies and its trading pair, then picks buy or sell colour and icon resources. It
 * also builds the type, pair, date, amount and price texts and packs them into an immutable
 * OpenOrderItem. Amount and price formatting is handed to OrderDetailsFormatter and
 * CurrencyFormatter, so the row carries only strings and resource ids that the adapter binds
 * directly.
 */
package net.solrarel.app.trade.openorders.adapter

import app.util.CurrencyFormatter
import net.solrarel.app.R
import net.solrarel.app.trade.openorders.details.OrderDetailsFormatter
import net.solrarel.data.extensions.capitalizeFirst
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.data.model.remote.OrderType
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.trade.response.Order
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import app.files.ScreenContext as ResourceProvider

/**
 * color, icon and iconBackground hold resource ids, not resolved values. Data-class equality over
 * every field drives the diff's content check.
 */
data class OpenOrderItem(
    val id: String,
    val subType: OrderSubType,
    val color: Int,
    val icon: Int,
    val iconBackground: Int,
    val typeText: String,
    val tradingPairText: String,
    val dateTimeText: String,
    val amountText: String,
    val priceText: String,
    val executionPriceText: String
) : OpenOrderListItem() {
    companion object {
        /**
         * Prints day, short month name, year, the literal word at, and 24-hour time. The zone is
         * the default one read when the companion object is first initialised.
         */
        private val formatter = DateTimeFormat.forPattern("dd MMM yyyy 'at' HH:mm").withZone(DateTimeZone.getDefault())
        fun create(
            resourceProvider: ResourceProvider,
            order: Order,
            currencies: List<Currency>,
            tradingPairs: List<TradingPair>
        ): OpenOrderItem {
            // Codes are matched case-insensitively. A missing currency stays null, which blanks
            // the pair text and passes a null symbol to the currency formatter.
            val baseCurrency = currencies.find { it.code.equals(order.base, true) }
            val counterCurrency = currencies.find { it.code.equals(order.counter, true) }

            // Every type other than BUY gets the sell colour, icon and background.
            val color = if (order.type == OrderType.BUY) R.color.success_800 else R.color.error_800
            val icon = if (order.type == OrderType.BUY) R.drawable.ic_buy else R.drawable.ic_sell
            val iconBackground =
                if (order.type == OrderType.BUY) R.drawable.bg_circle_green_light else R.drawable.bg_circle_red
            // isStopLimit is true only for a STOP order that carries a limit price, and both
            // formatter calls below receive it. Subtypes without their own string fall back to
            // their raw value run through capitalizeFirst.
            val (orderSubtype, isStopLimit) = when (order.subtype) {
                OrderSubType.INSTANT -> resourceProvider.getString(R.string.order_subtype_instant) to false
                OrderSubType.LIMIT -> resourceProvider.getString(R.string.order_subtype_limit) to false
                OrderSubType.MARKET -> resourceProvider.getString(R.string.order_subtype_market) to false
                OrderSubType.STOP -> {
                    if (order.limitPrice != null) {
                        resourceProvider.getString(R.string.order_subtype_stop_limit) to true
                    } else {
                        resourceProvider.getString(R.string.order_subtype_stop_market) to false
                    }
                }
                else -> order.subtype.value.capitalizeFirst() to false
            }
            // Gives "<type> - <subtype label>", with the type taken from its raw value through
            // capitalizeFirst.
            val typeText = "${order.type.value.capitalizeFirst()} - $orderSubtype"
            // Both currencies must be found, otherwise the pair text is the empty string.
            val tradingPairText = if (baseCurrency != null && counterCurrency != null) {
                "${baseCurrency.code.toUpperEnglish()} / ${counterCurrency.code.toUpperEnglish()}"
            } else ""
            // The order time is read as UTC and then printed in the formatter's zone.
            val orderDate = DateTime(order.datetime, DateTimeZone.UTC)
            val orderDateText = formatter.print(orderDate)
            // The key is the base code followed by the counter code, compared case-insensitively;
            // for example, btc and eur give btceur. With no match, counterDecimals is passed on as
            // null.
            val tradingPair = tradingPairs.find {
                it.pair.equals(baseCurrency?.code + counterCurrency?.code, true)
            }
            val amountText = OrderDetailsFormatter.formatAmount(
                order.amount,
                order.type,
                order.subtype,
                baseCurrency,
                counterCurrency,
                order.amountPrecision,
                isStopLimit
            )
            // The result's first value is the amount shown in priceText and its second is the
            // precision used to print it.
            val priceData = OrderDetailsFormatter.calculatePricePair(
                order.type,
                order.subtype,
                order.amount,
                order.price,
                order.pricePrecision,
                tradingPair?.counterDecimals,
                isStopLimit
            )
            val priceText = CurrencyFormatter.formatCurrency(
                priceData.first,
                counterCurrency?.currencySymbol,
                priceData.second,
                true
            )
            // Unlike priceText, this always shows the order's own price at its own pricePrecision,
            // inserted into a localized format string.
            val executionPriceText = String.format(
                resourceProvider.getString(R.string.open_order_execution_price),
                CurrencyFormatter.formatCurrency(
                    order.price,
                    counterCurrency?.currencySymbol,
                    order.pricePrecision,
                    true
                )
            )
            // subType keeps the raw enum next to its display text, so callers can branch on it.
            return OpenOrderItem(
                id = order.id,
                subType = order.subtype,
                color = color,
                icon = icon,
                iconBackground = iconBackground,
                typeText = typeText,
                tradingPairText = tradingPairText,
                dateTimeText = orderDateText,
                amountText = amountText,
                priceText = priceText,
                executionPriceText = executionPriceText
            )
        }
    }
}
