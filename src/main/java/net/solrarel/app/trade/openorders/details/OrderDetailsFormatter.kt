/*
 * Holds static helpers for the open-order details screen. One binds the buy or sell icon and the
 * title to views; the other two turn an order's amount and price into display values. formatAmount
 * picks which currency symbol to show, and calculatePricePair decides whether the shown value is a
 * total or a plain price, and with what decimals.
 */
package net.solrarel.app.trade.openorders.details

import android.widget.ImageView
import android.widget.TextView
import java.math.BigDecimal
import net.solrarel.app.R
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.data.model.remote.OrderType
import app.util.CurrencyFormatter

abstract class OrderDetailsFormatter {
    companion object {
        fun bindTypeView(
            textView: TextView,
            imageView: ImageView,
            type: OrderType,
            typeTitle: String,
        ) {
            textView.text = typeTitle
            // Any other type leaves the image view as it was, keeping its previous image and
            // background.
            when (type) {
                OrderType.BUY -> {
                    imageView.setImageResource(R.drawable.ic_buy)
                    imageView.setBackgroundResource(R.drawable.bg_circle_green_light)
                }

                OrderType.SELL -> {
                    imageView.setImageResource(R.drawable.ic_sell)
                    imageView.setBackgroundResource(R.drawable.bg_circle_red)
                }

                else -> Unit
            }
        }

        fun formatAmount(
            amount: BigDecimal,
            orderType: OrderType,
            orderSubType: OrderSubType,
            currency: Currency?,
            counterCurrency: Currency?,
            precision: Int,
            isStopWithLimit: Boolean,
        ): String {
            return when (orderType) {
                // Limit and stop-limit buys show the base currency's symbol, while other buys,
                // such as market or stop-market, show the counter symbol; every case uses the
                // given precision.
                OrderType.BUY -> if (orderSubType == OrderSubType.LIMIT || isStopWithLimit) {
                    CurrencyFormatter.formatCurrency(
                        amount = amount,
                        currencyCode = currency?.currencySymbol,
                        explicitDecimalCount = precision,
                        showSymbol = true,
                    )
                } else {
                    CurrencyFormatter.formatCurrency(
                        amount = amount,
                        currencyCode = counterCurrency?.currencySymbol,
                        explicitDecimalCount = precision,
                        showSymbol = true,
                    )
                }

                // Sells always show the base currency's symbol.
                OrderType.SELL -> CurrencyFormatter.formatCurrency(
                    amount,
                    currency?.currencySymbol,
                    precision,
                    true,
                )
            }
        }

        /**
         * Returns a display value and its decimal count. For limit orders, stop-limit buys and
         * sell stops, the value is amount times price at counter decimals, so 2 at 150 gives 300.
         */
        fun calculatePricePair(
            orderType: OrderType,
            orderSubType: OrderSubType,
            amount: BigDecimal,
            price: BigDecimal?,
            pricePrecision: Int?,
            counterDecimals: Int?,
            isStopWithLimit: Boolean,
        ) = when (orderType) {
            OrderType.BUY -> when (orderSubType) {
                OrderSubType.LIMIT -> Pair(amount.multiply(price), counterDecimals)
                OrderSubType.STOP -> if (isStopWithLimit) {
                    Pair(amount.multiply(price), counterDecimals)
                } else {
                    // Stop buys without a limit show the amount itself, not a product.
                    Pair(amount, counterDecimals)
                }

                else -> Pair(price, pricePrecision)
            }

            OrderType.SELL -> when (orderSubType) {
                // Sell stops are multiplied whether or not a limit price is set, so
                // isStopWithLimit only matters for buys.
                OrderSubType.LIMIT, OrderSubType.STOP -> Pair(amount.multiply(price), counterDecimals)
                else -> Pair(price, pricePrecision)
            }
        }
    }
}
