package app.analytics

import java.math.BigDecimal
import net.solrarel.common.analytics.AmountFormatter
import net.solrarel.common.analytics.AnalyticsProvider
import net.solrarel.common.analytics.PaymentMethodType
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.data.model.remote.OrderType
import net.solrarel.data.model.remote.trade.response.Order

// Analytics events sent to the configured providers; each event builds its properties in its companion factory.
sealed class AnalyticsEvent(
    override val eventName: String = "",
    override val properties: Map<String, String>? = null,
    override val logIfDisabled: Boolean = false,
    override val analyticsProviders: List<AnalyticsProvider> = listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.BITSTAMP)
) : BaseAnalyticsEvent() {
    companion object {
        /**
         * Merged into only some events with `+`. On a key clash the right-hand map wins, so this
         * product source overrides any same-named key the event set.
         */
        private val propertiesWithAppSource: Map<String, String> = mapOf(
            AnalyticsPropertyKeys.productSource to "Pro-App"
        )
    }

    data class AccountSettingsEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {
        companion object {
            fun createAccountSettingsEvent(): AccountSettingsEvent {
                val properties = mapOf(
                    AnalyticsPropertyKeys.source to "Settings"
                )
                return AccountSettingsEvent(AnalyticsEventNames.accountSettings, properties)
            }
        }
    }

    data class AddPaymentMethodSuccessfulEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {
        companion object {
            fun createAddPaymentMethodSuccessfulEvent(paymentMethodType: PaymentMethodType): AddPaymentMethodSuccessfulEvent {
                // Starts from an empty map, so this event carries just the payment method before
                // the app source is merged in.
                val properties = emptyMap<String, String>() + (AnalyticsPropertyKeys.paymentMethod to paymentMethodType.value)

                return AddPaymentMethodSuccessfulEvent(AnalyticsEventNames.addPaymentMethodSuccessful, properties + propertiesWithAppSource)
            }
        }
    }

    data class AlertsAndNotificationsEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {
        companion object {
            fun createAlertsAndNotificationsEvent(): AlertsAndNotificationsEvent {
                val properties = mapOf(
                    AnalyticsPropertyKeys.source to "Settings"
                )

                return AlertsAndNotificationsEvent(AnalyticsEventNames.alertsAndNotifications, properties)
            }
        }
    }

    data class AlertsClickIconEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {
        companion object {
            fun createAlertsClickIconEvent(source: String): AlertsClickIconEvent {
                val properties = mapOf(
                    AnalyticsPropertyKeys.source to source
                )

                return AlertsClickIconEvent(AnalyticsEventNames.clickAlertIcon, properties + propertiesWithAppSource)
            }
        }
    }

    data class AppOpenFromPushNotificationEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {
        companion object {
            fun createAppOpenFromPushNotificationEvent(pushType: String): AppOpenFromPushNotificationEvent {
                // The caller's push type becomes the property key and "Dashboard" its value, so
                // each push type arrives under its own key. The app-source property is not added
                // here.
                val properties = mapOf(Pair(pushType, "Dashboard"))

                return AppOpenFromPushNotificationEvent(AnalyticsEventNames.appOpenFromPushNotification, properties)
            }
        }
    }

    data class AssetsAssetSelectEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {
        companion object {
            fun createAssetsAssetSelectEvent(
                tradingPair: String,
                deltaPercentageHasIncreased: Boolean
            ): AssetsAssetSelectEvent {
                val properties = mapOf(
                    AnalyticsPropertyKeys.tradingPair to tradingPair,
                    AnalyticsPropertyKeys.source to "Assets",
                    AnalyticsPropertyKeys.isDeltaPositive to deltaPercentageHasIncreased.toString()
                )

                return AssetsAssetSelectEvent(AnalyticsEventNames.assetSelect, properties)
            }
        }
    }

    data class BuySellOrderCancelledEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {
        companion object {
            fun createBuySellOrderCancelledEvent(order: Order): BuySellOrderCancelledEvent {
                // Properties are strings only, so presence of a limit price is sent as the text
                // "true" or "false".
                val isExecutedPriceProvided: String = when (order.limitPrice != null) {
                    true -> "true"
                    false -> "false"
                }

                val isTrailingStopProvided: String = when (order.trailingPrice != null) {
                    true -> "true"
                    false -> "false"
                }

                // Kept mutable because the buy or sell amount and price are added below. With no
                // limit price, the executed price amount is sent as "0" and the flag above as
                // "false". The trading pair is "base/counter", e.g. "BTC/USD".
                val properties: MutableMap<String, String> = mutableMapOf(
                    AnalyticsPropertyKeys.tradingPair to "${order.base}/${order.counter}",
                    AnalyticsPropertyKeys.orderType to order.subtype.analyticsName,
                    AnalyticsPropertyKeys.ifExecutedPrice to isExecutedPriceProvided,
                    AnalyticsPropertyKeys.trailingStop to isTrailingStopProvided,
                    AnalyticsPropertyKeys.source to "Open Order",
                    AnalyticsPropertyKeys.executedPriceAmount to (order.limitPrice ?: BigDecimal.ZERO).toString()
                )

                // Only BUY is reported as a buy; every other order type falls through to the sell
                // event, whose amount always uses the base currency.
                return when (order.type) {
                    OrderType.BUY -> {
                        // A buy amount is formatted in the currency its subtype is counted in.
                        // MARKET and LIMIT use the base currency and INSTANT and STOP the counter
                        // currency; e.g. a BTC/USD instant buy is formatted in USD. Any other
                        // subtype passes an empty currency code.
                        val currencyCode = when (order.subtype) {
                            OrderSubType.MARKET, OrderSubType.LIMIT -> order.base
                            OrderSubType.INSTANT, OrderSubType.STOP -> order.counter
                            else -> ""
                        }

                        properties[AnalyticsPropertyKeys.buyAmount] = AmountFormatter.format(order.amount, currencyCode)
                        // A missing price is sent as "0" rather than leaving the key out.
                        properties[AnalyticsPropertyKeys.buyPrice] = (order.price ?: BigDecimal.ZERO).toString()

                        BuySellOrderCancelledEvent(AnalyticsEventNames.buyOrderCancelled, properties)
                    }

                    else -> {
                        properties[AnalyticsPropertyKeys.sellPrice] = (order.price ?: BigDecimal.ZERO).toString()
                        properties[AnalyticsPropertyKeys.sellAmount] = AmountFormatter.format(order.amount, order.base)

                        BuySellOrderCancelledEvent(AnalyticsEventNames.sellOrderCancelled, properties)
                    }
                }
            }
        }
    }

}
