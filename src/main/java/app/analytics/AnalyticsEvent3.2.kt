package app.analytics

import java.math.BigDecimal
import net.solrarel.common.analytics.AnalyticsProvider
import net.solrarel.common.analytics.toAnalyticsAmount
import net.solrarel.data.model.remote.BalanceAccount
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.trade.response.Order

private const val EMPTY = ""

/**
 * Every event defaults to an empty name, no properties and every AnalyticsProvider value;
 * subclasses override only what they set.
 */
sealed class AnalyticsEvent(
    open val eventName: String = EMPTY,
    open val properties: Map<String, String> = emptyMap(),
    open val analyticsProviders: List<AnalyticsProvider> = AnalyticsProvider.values().toList()
) : Event() {

    companion object

    data class ClickAddNewPriceAlertEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {
        companion object {
            /**
             * The properties are just defaultProperties, with no event-specific keys.
             */
            fun create() =
                ClickAddNewPriceAlertEvent(
                    eventName = AnalyticsEventNames.clickAddNewPriceAlert,
                    properties = emptyMap<String, String>() + defaultProperties
                )
        }
    }

    data class ClickUploadAndPreviewDocsEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {
        companion object {
            fun create() = ClickUploadAndPreviewDocsEvent(
                eventName = AnalyticsEventNames.clickUploadAndPreviewDocs,
                properties = emptyMap<String, String>() + defaultProperties
            )
        }
    }

    /**
     * Sent to Firebase only; properties stay at the empty default.
     */
    data class CompleteOnboardingVerificationEvent(
        override val eventName: String,
        override val analyticsProviders: List<AnalyticsProvider>
    ) : AnalyticsEvent() {
        companion object {
            fun create() = CompleteOnboardingVerificationEvent(
                eventName = AnalyticsEventNames.completeOnboardingVerification,
                analyticsProviders = listOf(AnalyticsProvider.FIREBASE)
            )
        }
    }

    data class ChangePasswordEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {
        companion object {
            fun create() = ChangePasswordEvent(
                eventName = AnalyticsEventNames.changePassword,
                properties = mapOf(AnalyticsPropertyKeys.source to "Settings")
            )
        }
    }

    data class ChangePinEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {
        companion object {
            fun create() = ChangePinEvent(
                eventName = AnalyticsEventNames.changePin,
                properties = mapOf(AnalyticsPropertyKeys.source to "Settings")
            )
        }
    }

    data class CentralButtonEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {
        companion object {
            fun create(eventValue: String) =
                CentralButtonEvent(
                    eventName = AnalyticsEventNames.centralButton,
                    properties = createCentralButtonProperties(eventValue)
                )

            private fun createCentralButtonProperties(eventValue: String): Map<String, String> {
                return mapOf(
                    AnalyticsPropertyKeys.action to eventValue
                )
            }
        }
    }

    data class BuySellOrderPlacedEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
        override val analyticsProviders: List<AnalyticsProvider> = AnalyticsProvider.values().toList()
    ) : AnalyticsEvent() {
        enum class BuySellType {
            BUY, SELL
        }

        companion object {
            fun createOrderPlacedEvent(
                type: BuySellType,
                order: Order,
                accountBalance: BalanceAccount,
                baseCurrency: String,
                counterCurrency: String,
                selectedAmount: BigDecimal?,
                selectedPercentage: String?,
                tradingPairName: String,
                ticker: Ticker?,
            ): BuySellOrderPlacedEvent =
                BuySellOrderPlacedEvent(
                    properties = createOrderPlacedProperties(
                        type = type,
                        order = order,
                        accountBalance = accountBalance,
                        baseCurrency = baseCurrency,
                        counterCurrency = counterCurrency,
                        selectedAmount = selectedAmount,
                        selectedPercentage = selectedPercentage,
                        tradingPairName = tradingPairName,
                        ticker = ticker
                    ),
                    eventName = when (type) {
                        BuySellType.BUY -> AnalyticsEventNames.buyOrderPlaced
                        BuySellType.SELL -> AnalyticsEventNames.sellOrderPlaced
                    }
                )

            private fun createOrderPlacedProperties(
                type: BuySellType,
                order: Order,
                accountBalance: BalanceAccount,
                baseCurrency: String,
                counterCurrency: String,
                selectedAmount: BigDecimal?,
                selectedPercentage: String?,
                tradingPairName: String,
                ticker: Ticker?,
            ): Map<String, String> {
                // The counter-currency balance is reported for both BUY and SELL. Codes match
                // ignoring case, and a missing currency counts as zero.
                val availableAmount = accountBalance.balances
                    .find { balance -> balance.code.equals(other = counterCurrency, ignoreCase = true) }
                    ?.available
                    ?: BigDecimal.ZERO
                // The chosen percentage is kept only when the placed amount still equals the
                // selected amount. compareTo ignores scale, so 1.0 equals 1.00. If the user edited
                // the amount or either value is null, an empty string is sent.
                val selectedPercentageValue = if (selectedAmount != null &&
                    selectedPercentage != null &&
                    (selectedAmount.compareTo(order.amount) == 0)
                ) {
                    selectedPercentage
                } else {
                    EMPTY
                }
                val buyAvailableAmount = availableAmount.toAnalyticsAmount(counterCurrency)
                // A mutable map, so the limit price and the buy or sell keys can be added below.
                // ifExecutedPrice and trailingStop are always "false" here.
                val properties = hashMapOf(
                    AnalyticsPropertyKeys.tradingPair to tradingPairName,
                    AnalyticsPropertyKeys.availableAmount to buyAvailableAmount,
                    AnalyticsPropertyKeys.orderType to order.subtype.analyticsName,
                    AnalyticsPropertyKeys.ifExecutedPrice to "false",
                    AnalyticsPropertyKeys.trailingStop to "false",
                    AnalyticsPropertyKeys.selectedPercentage to selectedPercentageValue,
                    AnalyticsPropertyKeys.source to "Trade"
                )

                // executedPriceAmount is present only for orders that carry a limit price.
                order.limitPrice?.let { limitPrice ->
                    properties[AnalyticsPropertyKeys.executedPriceAmount] = limitPrice.toString()
                }

                // The order's own price wins; the ticker's last price is the fallback, and both
                // may be null.
                val price = order.price ?: ticker?.last

                when (type) {
                    BuySellType.BUY -> {
                        // The bought amount is expressed in base or counter currency depending on the order subtype
                        val buyCurrency = when (order.subtype) {
                            // For any subtype not listed, the currency is an empty string.
                            OrderSubType.MARKET, OrderSubType.LIMIT -> baseCurrency
                            OrderSubType.INSTANT, OrderSubType.STOP -> counterCurrency
                            else -> EMPTY
                        }

                        properties[AnalyticsPropertyKeys.buyPrice] = price.toString()
                        properties[AnalyticsPropertyKeys.buyAmount] = order.amount.toAnalyticsAmount(buyCurrency)
                    }
                    BuySellType.SELL -> {
                        // When neither the order nor the ticker gives a price, the sell price key
                        // is left out.
                        price?.let { pr ->
                            properties[AnalyticsPropertyKeys.sellPrice] = pr.toString()
                        }
                        // The sell amount is always expressed in the base currency, whatever the
                        // subtype.
                        val sellAmount = order.amount.toAnalyticsAmount(baseCurrency)
                        properties[AnalyticsPropertyKeys.sellAmount] = sellAmount
                    }
                }
                return properties
            }
        }
    }

}
