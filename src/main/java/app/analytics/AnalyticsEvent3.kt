/*
 * Builds the analytics events the app reports, as one sealed hierarchy of nested event types. Each
 * event carries an event name taken from AnalyticsEventNames, an optional map of string properties
 * keyed by AnalyticsPropertyKeys, a flag for logging while analytics is disabled, and the list of
 * providers to send to. Most subtypes have a companion factory that fills in the name, adds fixed
 * values such as the screen source, and turns its arguments into strings. A subtype that does not
 * override a field keeps the base default: null properties, logIfDisabled false, and the MIXPANEL
 * and BITSTAMP providers. Maps are joined with plus, so a later entry with the same key replaces
 * an earlier one. The order events do the most work, deriving amounts, currencies and prices from
 * an Order, the account balance and the ticker.
 */
package app.analytics

import java.math.BigDecimal
import net.solrarel.common.analytics.AnalyticsAmountFormatter as AmountFormatter
import net.solrarel.common.analytics.AnalyticsAmountFormatter
import net.solrarel.common.analytics.AnalyticsPaymentMethod
import net.solrarel.common.analytics.AnalyticsProvider
import net.solrarel.common.analytics.AuthenticationMethod
import net.solrarel.common.analytics.DepositMethod
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.model.remote.payment.PaymentMethodType as PaymentMethodType2
import net.solrarel.common.analytics.toAnalyticsAmount
import net.solrarel.data.extensions.normalizeWithoutSlashes
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.local.enums.SelectedPaymentType
import net.solrarel.data.model.remote.BalanceAccount
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.data.model.remote.OrderType
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.trade.response.Order
import unnamed.AnalyticsEventNames.INSTANCE as AnalyticsEventNames
import unnamed.AnalyticsPropertyKeys.INSTANCE as AnalyticsPropertyKeys

/**
 * Fallback written by the order-placed properties when no selected percentage applies or when the
 * order subtype has no buy currency.
 */
private const val EMPTY = ""

// Analytics events sent to the configured providers; each event builds its properties in its companion factory.
sealed class AnalyticsEvent3(
    override val eventName: String = "",
    override val properties: Map<String, String>? = null,
    override val logIfDisabled: Boolean = false,
    override val analyticsProviders: List<AnalyticsProvider> = listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.BITSTAMP)
) : AnalyticsEvent() {
    /**
     * Helpers shared by the nested companion factories. Being private, propertiesWithAppSource can
     * only be used inside this sealed class.
     */
    companion object {
        /**
         * A single productSource entry. Only AddPaymentMethodSuccessfulEvent and
         * AlertsClickIconEvent append it, and they append it last, so its value wins if a caller's
         * map uses the same key.
         */
        private val propertiesWithAppSource: Map<String, String> = mapOf(
            AnalyticsPropertyKeys.productSource to "Pro-App"
        )

        /**
         * Returns an empty map. Adding it with plus or putAll leaves the keys already built
         * unchanged, so events that append it send exactly their listed keys.
         */
        fun emptyProperties(): Map<String, String> = emptyMap()
    }

    /**
     * One of the settings-screen events (with AlertsAndNotifications, ChangePassword, ChangePin,
     * LinkedAccounts, MyDevices and ShareApp). It differs from them only in its event name, and
     * its source is fixed to Settings.
     */
    data class AccountSettingsEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            fun createAccountSettingsEvent(): AccountSettingsEvent {
                val properties = mapOf(
                    AnalyticsPropertyKeys.source to "Settings"
                )
                return AccountSettingsEvent(AnalyticsEventNames.accountSettings, properties)
            }
        }
    }

    /**
     * Reports that a payment method was added. It is the only event that takes the type as
     * PaymentMethodType; StartAddPaymentMethodEvent takes the same class through the
     * PaymentMethodType2 import alias.
     */
    data class AddPaymentMethodSuccessfulEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            fun createAddPaymentMethodSuccessfulEvent(paymentMethodType: PaymentMethodType): AddPaymentMethodSuccessfulEvent {
                // The payment method type's value is put under the paymentMethod key. Starting
                // from an empty map and adding one pair gives a one-entry map.
                val properties = emptyMap<String, String>() + (AnalyticsPropertyKeys.paymentMethod to paymentMethodType.value)

                // Appending propertiesWithAppSource second means the productSource entry is always
                // present and overrides any same-key entry from the left side.
                return AddPaymentMethodSuccessfulEvent(AnalyticsEventNames.addPaymentMethodSuccessful, properties + propertiesWithAppSource)
            }
        }
    }

    /**
     * A settings-screen event with the fixed source Settings and no product source entry.
     */
    data class AlertsAndNotificationsEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            fun createAlertsAndNotificationsEvent(): AlertsAndNotificationsEvent {
                val properties = mapOf(
                    AnalyticsPropertyKeys.source to "Settings"
                )

                return AlertsAndNotificationsEvent(AnalyticsEventNames.alertsAndNotifications, properties)
            }
        }
    }

    /**
     * Unlike the settings events, the source comes from the caller, so the same event name can be
     * reported from different screens.
     */
    data class AlertsClickIconEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            fun createAlertsClickIconEvent(source: String): AlertsClickIconEvent {
                val properties = mapOf(
                    AnalyticsPropertyKeys.source to source
                )

                // The result has two keys, source and productSource, unless the two key constants
                // are equal, in which case the right-hand Pro-App value is kept.
                return AlertsClickIconEvent(AnalyticsEventNames.clickAlertIcon, properties + propertiesWithAppSource)
            }
        }
    }

    /**
     * A one-entry event built from the push type of the notification that opened the app.
     */
    data class AppOpenFromPushNotificationEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            fun createAppOpenFromPushNotificationEvent(pushType: String): AppOpenFromPushNotificationEvent {
                // The caller's pushType string becomes the property key, and the value is always
                // Dashboard. For example, a pushType of "price" gives the map price -> Dashboard.
                val properties = mapOf(Pair(pushType, "Dashboard"))

                return AppOpenFromPushNotificationEvent(AnalyticsEventNames.appOpenFromPushNotification, properties)
            }
        }
    }

    /**
     * Asset selection from the Assets screen. It shares the assetSelect event name with the
     * dashboard and markets selection events, so the source property is what tells them apart.
     */
    data class AssetsAssetSelectEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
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

    /**
     * Reports the cancellation of an open order. The event name and the amount and price keys
     * depend on whether the order is a buy.
     */
    data class BuySellOrderCancelledEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            /**
             * Builds the common keys from the order into a mutable map. The type branch then adds
             * either the buy keys or the sell keys and picks the matching event name.
             */
            fun createBuySellOrderCancelledEvent(order: Order): BuySellOrderCancelledEvent {
                // Only whether a limit price exists is recorded here; the value itself goes under
                // executedPriceAmount. A limit price of 100 gives "true", a null one gives
                // "false".
                val isExecutedPriceProvided: String = when (order.limitPrice != null) {
                    true -> "true"
                    false -> "false"
                }

                // Set to "true" when the order has a trailing price, whatever its value, and
                // "false" when it is null.
                val isTrailingStopProvided: String = when (order.trailingPrice != null) {
                    true -> "true"
                    false -> "false"
                }

                // Mutable because the type branch below adds its keys. The pair is base and
                // counter joined by a slash, so BTC and USD give "BTC/USD". executedPriceAmount is
                // always present, and it is "0" when there is no limit price, because
                // BigDecimal.ZERO prints as "0".
                val properties: MutableMap<String, String> = mutableMapOf(
                    AnalyticsPropertyKeys.tradingPair to "${order.base}/${order.counter}",
                    AnalyticsPropertyKeys.orderType to order.subtype.analyticsName,
                    AnalyticsPropertyKeys.ifExecutedPrice to isExecutedPriceProvided,
                    AnalyticsPropertyKeys.trailingStop to isTrailingStopProvided,
                    AnalyticsPropertyKeys.source to "Open Order",
                    AnalyticsPropertyKeys.executedPriceAmount to (order.limitPrice ?: BigDecimal.ZERO).toString()
                )

                // Only OrderType.BUY takes the buy branch; every other order type is reported as a
                // sell cancellation.
                return when (order.type) {
                    OrderType.BUY -> {
                        // The currency the buy amount is formatted in depends on the subtype.
                        // MARKET and LIMIT buys use the base currency, INSTANT and STOP buys use
                        // the counter currency, and any other subtype passes an empty code to the
                        // formatter.
                        val currencyCode = when (order.subtype) {
                            OrderSubType.MARKET, OrderSubType.LIMIT -> order.base
                            OrderSubType.INSTANT, OrderSubType.STOP -> order.counter
                            else -> ""
                        }

                        // For example, a LIMIT buy of 0.5 on BTC/USD passes 0.5 and "BTC" to
                        // AmountFormatter.format, while an INSTANT buy of 50 passes 50 and "USD".
                        properties[AnalyticsPropertyKeys.buyAmount] = AmountFormatter.format(order.amount, currencyCode)
                        // A missing order price is reported as "0" rather than leaving the key
                        // out. The order-placed event, by contrast, omits the price when it is
                        // unknown.
                        properties[AnalyticsPropertyKeys.buyPrice] = (order.price ?: BigDecimal.ZERO).toString()

                        BuySellOrderCancelledEvent(AnalyticsEventNames.buyOrderCancelled, properties)
                    }

                    else -> {
                        // Sell cancellations always format the amount in the base currency,
                        // whatever the subtype, and report a missing price as "0".
                        properties[AnalyticsPropertyKeys.sellPrice] = (order.price ?: BigDecimal.ZERO).toString()
                        properties[AnalyticsPropertyKeys.sellAmount] = AmountFormatter.format(order.amount, order.base)

                        BuySellOrderCancelledEvent(AnalyticsEventNames.sellOrderCancelled, properties)
                    }
                }
            }
        }
    }


    /**
     * Has no properties of its own; the resulting map is empty rather than null.
     */
    data class ClickAddNewPriceAlertEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            fun create() =
                ClickAddNewPriceAlertEvent(
                    eventName = AnalyticsEventNames.clickAddNewPriceAlert,
                    properties = emptyMap<String, String>() + emptyProperties()
                )
        }
    }

    /**
     * Like ClickAddNewPriceAlertEvent, it sends an empty, non-null property map.
     */
    data class ClickUploadAndPreviewDocsEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            fun create() = ClickUploadAndPreviewDocsEvent(
                eventName = AnalyticsEventNames.clickUploadAndPreviewDocs,
                properties = emptyMap<String, String>() + emptyProperties()
            )
        }
    }

    /**
     * Overrides the providers so that this event goes only to FIREBASE. It sets no properties, so
     * the base default of null applies.
     */
    data class CompleteOnboardingVerificationEvent(
        override val eventName: String,
        override val analyticsProviders: List<AnalyticsProvider>
    ) : AnalyticsEvent3() {
        companion object {
            fun create() = CompleteOnboardingVerificationEvent(
                eventName = AnalyticsEventNames.completeOnboardingVerification,
                analyticsProviders = listOf(AnalyticsProvider.FIREBASE)
            )
        }
    }

    /**
     * A settings-screen event with the fixed source Settings.
     */
    data class ChangePasswordEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            fun create() = ChangePasswordEvent(
                eventName = AnalyticsEventNames.changePassword,
                properties = mapOf(AnalyticsPropertyKeys.source to "Settings")
            )
        }
    }

    /**
     * Same shape as ChangePasswordEvent; only the event name differs.
     */
    data class ChangePinEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            fun create() = ChangePinEvent(
                eventName = AnalyticsEventNames.changePin,
                properties = mapOf(AnalyticsPropertyKeys.source to "Settings")
            )
        }
    }

    /**
     * Reports a press of the central button, storing the caller's value under the action key.
     */
    data class CentralButtonEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            fun create(eventValue: String) =
                CentralButtonEvent(
                    eventName = AnalyticsEventNames.centralButton,
                    properties = createCentralButtonProperties(eventValue)
                )

            /**
             * Builds the one-entry map; the factory has no other keys to add.
             */
            private fun createCentralButtonProperties(eventValue: String): Map<String, String> {
                return mapOf(
                    AnalyticsPropertyKeys.action to eventValue
                )
            }
        }
    }

    /**
     * Reports a newly placed buy or sell order. By default the providers are every
     * AnalyticsProvider value rather than the two used by the base class.
     */
    data class BuySellOrderPlacedEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
        override val analyticsProviders: List<AnalyticsProvider> = AnalyticsProvider.values().toList()
    ) : AnalyticsEvent3() {
        /**
         * Chosen by the caller. It selects both the event name and which amount and price keys are
         * written.
         */
        enum class BuySellType {
            BUY, SELL
        }

        companion object {
            /**
             * Passes every argument on to createOrderPlacedProperties and maps BUY to
             * buyOrderPlaced and SELL to sellOrderPlaced. Because analyticsProviders is not
             * passed, its default of every provider applies.
             */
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
                        // The when is exhaustive over the two BuySellType values, so a new value
                        // added to the enum would not compile until it is handled here.
                        BuySellType.BUY -> AnalyticsEventNames.buyOrderPlaced
                        BuySellType.SELL -> AnalyticsEventNames.sellOrderPlaced
                    }
                )

            /**
             * Gathers the available balance, the selected percentage, order and ticker data into a
             * HashMap. Unlike the cancellation path, it formats amounts with toAnalyticsAmount and
             * leaves keys out when there is no value.
             */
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
                // Finds the first balance whose code equals counterCurrency, ignoring case, so
                // "usd" matches "USD". When no balance matches, the amount falls back to zero.
                val availableAmount = accountBalance.balances
                    .find { balance -> balance.code.equals(other = counterCurrency, ignoreCase = true) }
                    ?.available
                    ?: BigDecimal.ZERO
                // The preset percentage is reported only if the order amount is still the amount
                // that preset produced. compareTo ignores scale, so a selected 0.50 matches an
                // order amount of 0.5 where equals would not. With 0.50 and "50" the value is
                // "50"; if the user then typed 0.4, EMPTY is sent.
                val selectedPercentageValue = if (selectedAmount != null &&
                    selectedPercentage != null &&
                    (selectedAmount.compareTo(order.amount) == 0)
                ) {
                    selectedPercentage
                } else {
                    EMPTY
                }
                // The counter-currency balance is used for buy and sell events alike and is
                // formatted with the counter currency.
                val buyAvailableAmount = availableAmount.toAnalyticsAmount(counterCurrency)
                // ifExecutedPrice and trailingStop are fixed to "false" here, whereas the
                // cancellation event derives them from the order. The source is always Trade.
                val properties = hashMapOf(
                    AnalyticsPropertyKeys.tradingPair to tradingPairName,
                    AnalyticsPropertyKeys.availableAmount to buyAvailableAmount,
                    AnalyticsPropertyKeys.orderType to order.subtype.analyticsName,
                    AnalyticsPropertyKeys.ifExecutedPrice to "false",
                    AnalyticsPropertyKeys.trailingStop to "false",
                    AnalyticsPropertyKeys.selectedPercentage to selectedPercentageValue,
                    AnalyticsPropertyKeys.source to "Trade"
                )

                // executedPriceAmount is added only when the order has a limit price; otherwise
                // the key is absent rather than "0".
                order.limitPrice?.let { limitPrice ->
                    properties[AnalyticsPropertyKeys.executedPriceAmount] = limitPrice.toString()
                }

                // Prefers the order's own price and falls back to the ticker's last price. If both
                // are null, no buy or sell price key is written.
                val price = order.price ?: ticker?.last

                when (type) {
                    BuySellType.BUY -> {
                        // The bought amount is expressed in base or counter currency depending on the order subtype
                        val buyCurrency = when (order.subtype) {
                            OrderSubType.MARKET, OrderSubType.LIMIT -> baseCurrency
                            OrderSubType.INSTANT, OrderSubType.STOP -> counterCurrency
                            else -> EMPTY
                        }

                        // For example, a MARKET buy with no order price but a ticker last of 30000
                        // reports a buyPrice of "30000".
                        price?.let { pr -> properties[AnalyticsPropertyKeys.buyPrice] = pr.toString() }
                        // The amount uses the currency chosen above, so a LIMIT buy of 0.5 on base
                        // BTC is formatted with "BTC", and a STOP buy of 100 with counter USD is
                        // formatted with "USD". Other subtypes are formatted with EMPTY.
                        properties[AnalyticsPropertyKeys.buyAmount] = order.amount.toAnalyticsAmount(buyCurrency)
                    }
                    // Sells use the same price fallback as buys but always take the base currency
                    // for the amount.
                    BuySellType.SELL -> {
                        price?.let { pr ->
                            properties[AnalyticsPropertyKeys.sellPrice] = pr.toString()
                        }
                        val sellAmount = order.amount.toAnalyticsAmount(baseCurrency)
                        properties[AnalyticsPropertyKeys.sellAmount] = sellAmount
                    }
                }
                // Being a HashMap, the result does not keep the order in which the keys were
                // inserted.
                return properties
            }
        }
    }

    /**
     * logIfDisabled defaults to true, so this event may be logged even when analytics is disabled,
     * and it goes to every provider.
     */
    data class CompleteSignUpEvent(
        override val eventName: String,
        override val properties: Map<String, String>? = null,
        override val logIfDisabled: Boolean = true,
        override val analyticsProviders: List<AnalyticsProvider> = AnalyticsProvider.values().toList()
    ) : AnalyticsEvent3() {
        companion object {
            // Without a token the properties stay null; with one they are an empty map.
            fun create(token: String?) = when {
                // isNullOrEmpty treats an empty token the same as a null one, so both leave
                // properties null.
                token.isNullOrEmpty() -> CompleteSignUpEvent(
                    eventName = AnalyticsEventNames.completeSignUp
                )
                else -> CompleteSignUpEvent(
                    eventName = AnalyticsEventNames.completeSignUp,
                    properties = mapOf(
                    )
                )
            }
        }
    }
    
    /**
     * Reports the crypto withdrawal amount the user confirmed. Both maps and emptyProperties are
     * merged into one flat map.
     */
    data class ConfirmCryptoWithdrawalAmountEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            /**
             * quoteType defaults to lowercase "crypto". toPlainString avoids exponent notation, so
             * an amount of 0.00000001 is sent as "0.00000001" rather than the "1E-8" that toString
             * would give.
             */
            fun create(
                currencyCode: String,
                cryptoAmount: BigDecimal,
                quoteType: String = "crypto",
                recommendedAmount: Boolean
            ) = ConfirmCryptoWithdrawalAmountEvent(
                eventName = AnalyticsEventNames.confirmCryptoWithdrawalAmount,
                properties = mapOf(
                    AnalyticsPropertyKeys.cryptoCurrency to currencyCode,
                    AnalyticsPropertyKeys.cryptoAmount to cryptoAmount.toPlainString()
                ) + mapOf(
                    AnalyticsPropertyKeys.quoteType to quoteType,
                    AnalyticsPropertyKeys.recommendedAmount to recommendedAmount.toString()
                ) + emptyProperties()
            )
        }
    }
    
    /**
     * Reports confirmation of the direct-purchase preview. Fiat keys take the counter side and
     * crypto keys take the base side.
     */
    data class ConfirmDirectCryptoPurchasePreviewEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            fun create(
                selectedPaymentType: SelectedPaymentType,
                baseAmount: BigDecimal,
                baseCurrency: String,
                counterAmount: BigDecimal,
                counterCurrency: String
            ) = ConfirmDirectCryptoPurchasePreviewEvent(
                eventName = AnalyticsEventNames.confirmDirectCryptoPurchasePreview,
                properties = mapOf(
                    AnalyticsPropertyKeys.paymentMethod to when (selectedPaymentType) {
                        // Fixed display labels for each payment type. NONE maps to an empty label,
                        // so the key is still present.
                        SelectedPaymentType.PAYPAL -> "PayPal"
                        SelectedPaymentType.CREDIT_CARD -> "Credit Card"
                        SelectedPaymentType.GOOGLE_PAY -> "GooglePay"
                        SelectedPaymentType.NONE -> ""
                    },
                    AnalyticsPropertyKeys.fiatAmount to AnalyticsAmountFormatter.format(
                        counterAmount,
                        counterCurrency
                    ),
                    AnalyticsPropertyKeys.fiatCurrency to counterCurrency,
                    AnalyticsPropertyKeys.cryptoAmount to AnalyticsAmountFormatter.format(
                        baseAmount,
                        baseCurrency
                    ),
                    AnalyticsPropertyKeys.cryptoCurrency to baseCurrency
                )
            )
        }
    }
    
    /**
     * Sends the four withdrawal keys: from and to currency, plain amount and method value. The
     * same four keys appear in the preview, email-confirmed, success-email, exit and resend
     * events; the error and authentication events add one more key.
     */
    data class ConfirmFiatWithdrawalAmountEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            fun create(
                fromCurrency: String,
                toCurrency: String,
                amount: BigDecimal,
                method: AnalyticsPaymentMethod
            ) = ConfirmFiatWithdrawalAmountEvent(
                eventName = AnalyticsEventNames.confirmFiatWithdrawalAmount,
                properties = mapOf(
                    AnalyticsPropertyKeys.withdrawalFromCurrency to fromCurrency,
                    AnalyticsPropertyKeys.withdrawalToCurrency to toCurrency,
                    AnalyticsPropertyKeys.withdrawalAmount to amount.toPlainString(),
                    AnalyticsPropertyKeys.withdrawalMethod to method.value
                ) + emptyProperties()
            )
        }
    }
    
    /**
     * Same properties as ConfirmFiatWithdrawalAmountEvent; only the event name differs.
     */
    data class ConfirmFiatWithdrawalPreviewEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            fun create(
                fromCurrency: String,
                toCurrency: String,
                amount: BigDecimal,
                method: AnalyticsPaymentMethod
            ) = ConfirmFiatWithdrawalPreviewEvent(
                eventName = AnalyticsEventNames.confirmFiatWithdrawalPreview,
                properties = mapOf(
                    AnalyticsPropertyKeys.withdrawalFromCurrency to fromCurrency,
                    AnalyticsPropertyKeys.withdrawalToCurrency to toCurrency,
                    AnalyticsPropertyKeys.withdrawalAmount to amount.toPlainString(),
                    AnalyticsPropertyKeys.withdrawalMethod to method.value
                ) + emptyProperties()
            )
        }
    }
    
    /**
     * Carries only an event name, so its properties are the base default of null.
     */
    data class CryptoCurrencySelectionScreenEvent(
        override val eventName: String
    ) : AnalyticsEvent3() {
        companion object {
            fun create() = CryptoCurrencySelectionScreenEvent(
                eventName = AnalyticsEventNames.cryptoCurrencySelectionScreen
            )
        }
    }
    
    /**
     * Records which authentication method confirmed a crypto withdrawal, using the method's name
     * property as the value.
     */
    data class CryptoWithdrawalAuthenticatedEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            fun create(
                authenticationType: AuthenticationMethod
            ) = CryptoWithdrawalAuthenticatedEvent(
                eventName = AnalyticsEventNames.cryptoWithdrawalAuthenticated,
                properties = mapOf(
                    AnalyticsPropertyKeys.typeOfAuthentication to authenticationType.name
                ) + emptyProperties()
            )
        }
    }
    
    /**
     * The amount and the fee are both sent with toPlainString, so small values are written in
     * plain notation, such as "0.0005".
     */
    data class CryptoWithdrawalSuccessfulEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            fun create(
                currencyCode: String,
                cryptoAmount: BigDecimal,
                withdrawalFee: BigDecimal
            ) = CryptoWithdrawalSuccessfulEvent(
                eventName = AnalyticsEventNames.cryptoWithdrawalSuccessful,
                properties = mapOf(
                    AnalyticsPropertyKeys.cryptoCurrency to currencyCode,
                    AnalyticsPropertyKeys.cryptoAmount to cryptoAmount.toPlainString()
                ) + mapOf(
                    AnalyticsPropertyKeys.withdrawalFee to withdrawalFee.toPlainString()
                ) + emptyProperties()
            )
        }
    }

    /**
     * A trade started from the dashboard Favorites section. isFavorite is always "true" here, and
     * the tradeAsset name is shared with MarketsAssetTradeEvent.
     */
    data class DashboardFavoriteTradeAssetEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(tradingPair: String, isDeltaPositive: Boolean): DashboardFavoriteTradeAssetEvent {
                val properties = mapOf(
                    AnalyticsPropertyKeys.tradingPair to tradingPair,
                    AnalyticsPropertyKeys.source to "Dashboard",
                    AnalyticsPropertyKeys.section to "Favorites",
                    AnalyticsPropertyKeys.isFavorite to "true",
                    AnalyticsPropertyKeys.isDeltaPositive to isDeltaPositive.toString(),
                )
                return DashboardFavoriteTradeAssetEvent(AnalyticsEventNames.tradeAsset, properties)
            }
        }
    }

    /**
     * Same keys as DashboardFavoriteTradeAssetEvent, but it uses the assetSelect event name.
     */
    data class DashboardFavoriteSelectAssetEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(tradingPair: String, isDeltaPositive: Boolean): DashboardFavoriteSelectAssetEvent {
                val properties = mapOf(
                    AnalyticsPropertyKeys.tradingPair to tradingPair,
                    AnalyticsPropertyKeys.source to "Dashboard",
                    AnalyticsPropertyKeys.section to "Favorites",
                    AnalyticsPropertyKeys.isFavorite to "true",
                    AnalyticsPropertyKeys.isDeltaPositive to isDeltaPositive.toString(),
                )
                return DashboardFavoriteSelectAssetEvent(AnalyticsEventNames.assetSelect, properties)
            }
        }
    }

    /**
     * Unlike the favorites events, it has no isFavorite key; the section names the gainers and
     * losers list.
     */
    data class DashboardGainersLosersSelectAssetEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(tradingPair: String, isDeltaPositive: Boolean): DashboardGainersLosersSelectAssetEvent {
                val properties = mapOf(
                    AnalyticsPropertyKeys.tradingPair to tradingPair,
                    AnalyticsPropertyKeys.source to "Dashboard",
                    AnalyticsPropertyKeys.section to "Gainers and losers",
                    AnalyticsPropertyKeys.isDeltaPositive to isDeltaPositive.toString(),
                )
                return DashboardGainersLosersSelectAssetEvent(AnalyticsEventNames.assetSelect, properties)
            }
        }
    }

    /**
     * Uses the showHideBalance event name, like ShowHideBalanceEvent; the source, Dashboard here
     * and Portfolio there, tells them apart. true gives "Shown" and false gives "Hidden".
     */
    data class DashboardShowHideEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(isShown: Boolean): DashboardShowHideEvent {
                val properties = mapOf(
                    AnalyticsPropertyKeys.state to if (isShown) "Shown" else "Hidden",
                    AnalyticsPropertyKeys.source to "Dashboard",
                )
                return DashboardShowHideEvent(AnalyticsEventNames.showHideBalance, properties)
            }
        }
    }

    /**
     * A tap on the staking banner, with the fixed source Dashboard.
     */
    data class DashboardStakingBannerEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(): DashboardStakingBannerEvent {
                val properties = mapOf(
                    AnalyticsPropertyKeys.source to "Dashboard",
                )
                return DashboardStakingBannerEvent(AnalyticsEventNames.stakingBanner, properties)
            }
        }
    }

    /**
     * Carries only an event name, so its properties are null.
     */
    data class DeactivateAccountEvent(
        override val eventName: String,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(): DeactivateAccountEvent {
                return DeactivateAccountEvent(AnalyticsEventNames.deactivateAccount)
            }
        }
    }

    /**
     * Carries only an event name, so its properties are null.
     */
    data class EnterCountryOfResidencyEvent(
        override val eventName: String,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(): EnterCountryOfResidencyEvent {
                return EnterCountryOfResidencyEvent(AnalyticsEventNames.enterCountryOfResidency)
            }
        }
    }

    /**
     * Reports the removal of a price alert, together with its pair and price.
     */
    data class DeletePriceAlertEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(tradingPair: String, price: BigDecimal): DeletePriceAlertEvent {
                // Each plus with a Pair adds one key; the price goes through toPlainString, so
                // 25000.50 stays "25000.50".
                val properties = emptyMap<String, String>() + Pair(AnalyticsPropertyKeys.tradingPair, tradingPair) +
                    Pair(AnalyticsPropertyKeys.price, price.toPlainString()) + emptyProperties()
                return DeletePriceAlertEvent(AnalyticsEventNames.deletePriceAlert, properties)
            }
        }
    }

    /**
     * Carries only an event name.
     */
    data class ExitDirectCryptoPurchaseAmountEvent(
        override val eventName: String,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(): ExitDirectCryptoPurchaseAmountEvent {
                return ExitDirectCryptoPurchaseAmountEvent(AnalyticsEventNames.exitDirectCryptoPurchaseAmount)
            }
        }
    }

    /**
     * Reports the amount entered for a direct crypto purchase, with both sides formatted through
     * the amount formatter.
     */
    data class DirectCryptoPurchaseAmountEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(
                selectedPaymentType: SelectedPaymentType,
                isFiat: Boolean,
                baseAmount: BigDecimal,
                baseCurrency: String,
                counterAmount: BigDecimal,
                counterCurrency: String,
                isRecommendedAmount: Boolean,
            ): DirectCryptoPurchaseAmountEvent {
                // The labels match those in ConfirmDirectCryptoPurchasePreviewEvent, and NONE
                // again maps to an empty label.
                val paymentMethod = when (selectedPaymentType) {
                    SelectedPaymentType.PAYPAL -> "PayPal"
                    SelectedPaymentType.GOOGLE_PAY -> "GooglePay"
                    SelectedPaymentType.CREDIT_CARD -> "Credit Card"
                    SelectedPaymentType.NONE -> ""
                }

                val properties = mapOf(
                    AnalyticsPropertyKeys.paymentMethod to paymentMethod,
                    AnalyticsPropertyKeys.quoteType to if (isFiat) "FIAT" else "CRYPTO",
                    AnalyticsPropertyKeys.fiatAmount to AmountFormatter.format(counterAmount, counterCurrency),
                    AnalyticsPropertyKeys.fiatCurrency to counterCurrency,
                    AnalyticsPropertyKeys.cryptoAmount to AmountFormatter.format(baseAmount, baseCurrency),
                    AnalyticsPropertyKeys.cryptoCurrency to baseCurrency,
                    AnalyticsPropertyKeys.recommendedAmount to isRecommendedAmount.toString(),
                )
                return DirectCryptoPurchaseAmountEvent(AnalyticsEventNames.directCryptoPurchaseAmount, properties)
            }
        }
    }

    /**
     * Carries only an event name.
     */
    data class ExitDirectCryptoPurchasePreviewEvent(
        override val eventName: String,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(): ExitDirectCryptoPurchasePreviewEvent {
                return ExitDirectCryptoPurchasePreviewEvent(AnalyticsEventNames.exitDirectCryptoPurchasePreview)
            }
        }
    }

    /**
     * Its properties are an empty map rather than null, unlike the events that set only a name.
     */
    data class FiatDepositExitEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(): FiatDepositExitEvent = FiatDepositExitEvent(
                eventName = AnalyticsEventNames.fiatDepositMobileExit,
                properties = emptyProperties(),
            )
        }
    }

    /**
     * Reports a completed fiat deposit. depositAmount is already a String and is stored as given,
     * with no formatting.
     */
    data class FiatDepositSuccessEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(
                bankTransferCurrency: String,
                depositMethod: DepositMethod,
                depositBank: String,
                depositAmount: String,
            ): FiatDepositSuccessEvent = FiatDepositSuccessEvent(
                eventName = AnalyticsEventNames.fiatDepositSuccess,
                properties = buildMap {
                    // buildMap keeps the entries added by these put calls; the closing putAll of
                    // an empty map adds nothing.
                    put(AnalyticsPropertyKeys.bankTransferCurrency, bankTransferCurrency)
                    put(AnalyticsPropertyKeys.depositMethod, depositMethod.value)
                    put(AnalyticsPropertyKeys.depositBank, depositBank)
                    put(AnalyticsPropertyKeys.depositAmount, depositAmount)
                    putAll(emptyProperties())
                },
            )
        }
    }

    /**
     * Adds typeOfAuthentication, from the method's name property, to the four standard withdrawal
     * keys.
     */
    data class FiatWithdrawalAuthenticationSuccessfulEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(
                authenticationType: AuthenticationMethod,
                fromCurrency: String,
                toCurrency: String,
                amount: BigDecimal,
                method: AnalyticsPaymentMethod,
            ): FiatWithdrawalAuthenticationSuccessfulEvent = FiatWithdrawalAuthenticationSuccessfulEvent(
                eventName = AnalyticsEventNames.fiatWithdrawalAuthenticationSuccessful,
                properties = buildMap {
                    put(AnalyticsPropertyKeys.typeOfAuthentication, authenticationType.name)
                    put(AnalyticsPropertyKeys.withdrawalFromCurrency, fromCurrency)
                    put(AnalyticsPropertyKeys.withdrawalToCurrency, toCurrency)
                    put(AnalyticsPropertyKeys.withdrawalAmount, amount.toPlainString())
                    put(AnalyticsPropertyKeys.withdrawalMethod, method.value)
                    putAll(emptyProperties())
                },
            )
        }
    }

    /**
     * The four standard withdrawal keys, under the email-confirmed event name.
     */
    data class FiatWithdrawalEmailConfirmedEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(
                fromCurrency: String,
                toCurrency: String,
                amount: BigDecimal,
                method: AnalyticsPaymentMethod,
            ): FiatWithdrawalEmailConfirmedEvent = FiatWithdrawalEmailConfirmedEvent(
                eventName = AnalyticsEventNames.fiatWithdrawalEmailConfirmed,
                properties = buildMap {
                    put(AnalyticsPropertyKeys.withdrawalFromCurrency, fromCurrency)
                    put(AnalyticsPropertyKeys.withdrawalToCurrency, toCurrency)
                    put(AnalyticsPropertyKeys.withdrawalAmount, amount.toPlainString())
                    put(AnalyticsPropertyKeys.withdrawalMethod, method.value)
                    putAll(emptyProperties())
                },
            )
        }
    }

    /**
     * Adds the caller's errorType string to the four standard withdrawal keys.
     */
    data class FiatWithdrawalErrorEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(
                errorType: String,
                fromCurrency: String,
                toCurrency: String,
                amount: BigDecimal,
                method: AnalyticsPaymentMethod,
            ): FiatWithdrawalErrorEvent = FiatWithdrawalErrorEvent(
                eventName = AnalyticsEventNames.fiatWithdrawalError,
                properties = buildMap {
                    put(AnalyticsPropertyKeys.errorType, errorType)
                    put(AnalyticsPropertyKeys.withdrawalFromCurrency, fromCurrency)
                    put(AnalyticsPropertyKeys.withdrawalToCurrency, toCurrency)
                    put(AnalyticsPropertyKeys.withdrawalAmount, amount.toPlainString())
                    put(AnalyticsPropertyKeys.withdrawalMethod, method.value)
                    putAll(emptyProperties())
                },
            )
        }
    }

    /**
     * The four standard withdrawal keys, under the success-email-sent event name.
     */
    data class FiatWithdrawalSuccessEmailSentEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(
                fromCurrency: String,
                toCurrency: String,
                amount: BigDecimal,
                method: AnalyticsPaymentMethod,
            ): FiatWithdrawalSuccessEmailSentEvent = FiatWithdrawalSuccessEmailSentEvent(
                eventName = AnalyticsEventNames.fiatWithdrawalSuccessEmailSent,
                properties = buildMap {
                    put(AnalyticsPropertyKeys.withdrawalFromCurrency, fromCurrency)
                    put(AnalyticsPropertyKeys.withdrawalToCurrency, toCurrency)
                    put(AnalyticsPropertyKeys.withdrawalAmount, amount.toPlainString())
                    put(AnalyticsPropertyKeys.withdrawalMethod, method.value)
                    putAll(emptyProperties())
                },
            )
        }
    }

    /**
     * The four standard withdrawal keys, reported when the user leaves the withdrawal preview.
     */
    data class ExitFiatWithdrawalPreviewEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(
                fromCurrency: String,
                toCurrency: String,
                amount: BigDecimal,
                method: AnalyticsPaymentMethod,
            ): ExitFiatWithdrawalPreviewEvent = ExitFiatWithdrawalPreviewEvent(
                eventName = AnalyticsEventNames.exitFiatWithdrawalPreview,
                properties = buildMap {
                    put(AnalyticsPropertyKeys.withdrawalFromCurrency, fromCurrency)
                    put(AnalyticsPropertyKeys.withdrawalToCurrency, toCurrency)
                    put(AnalyticsPropertyKeys.withdrawalAmount, amount.toPlainString())
                    put(AnalyticsPropertyKeys.withdrawalMethod, method.value)
                    putAll(emptyProperties())
                },
            )
        }
    }

    /**
     * The four standard withdrawal keys, reported when the user leaves the withdrawal amount step.
     */
    data class ExitFiatWithdrawalAmountEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(
                fromCurrency: String,
                toCurrency: String,
                amount: BigDecimal,
                method: AnalyticsPaymentMethod,
            ): ExitFiatWithdrawalAmountEvent = ExitFiatWithdrawalAmountEvent(
                eventName = AnalyticsEventNames.exitFiatWithdrawalAmount,
                properties = buildMap {
                    put(AnalyticsPropertyKeys.withdrawalFromCurrency, fromCurrency)
                    put(AnalyticsPropertyKeys.withdrawalToCurrency, toCurrency)
                    put(AnalyticsPropertyKeys.withdrawalAmount, amount.toPlainString())
                    put(AnalyticsPropertyKeys.withdrawalMethod, method.value)
                    putAll(emptyProperties())
                },
            )
        }
    }

    /**
     * Carries only an event name, so its properties are null and the base providers apply.
     */
    data class LogoutEvent(
        override val eventName: String
    ) : AnalyticsEvent3() {
        companion object {
            fun create(): LogoutEvent
                    = LogoutEvent(AnalyticsEventNames.logout)
        }
    }

    // The rate dialog groups below only provide factories; each one builds a RateDialogShown event.
    abstract class RateDialogExitClick protected constructor() : AnalyticsEvent3() {
        companion object {
            fun createRateDialogExitClick(): RateDialogShown = RateDialogShown(
                AnalyticsEventNames.appRatingEnjoyingAppExitClick
            )
        }
    }

    abstract class RateDialogFeedbackClick protected constructor() : AnalyticsEvent3() {
        companion object {
            fun createRateDialogFeedbackClick(): RateDialogShown = RateDialogShown(
                AnalyticsEventNames.appRatingEnjoyingAppFeedbackClick
            )
        }
    }

    abstract class RateDialogYesClick protected constructor() : AnalyticsEvent3() {
        companion object {
            fun createRateDialogYesClick(): RateDialogShown = RateDialogShown(
                AnalyticsEventNames.appRatingEnjoyingAppYesClick
            )
        }
    }

    abstract class RateDialogNoClick protected constructor() : AnalyticsEvent3() {
        companion object {
            fun createRateDialogNoClick(): RateDialogShown = RateDialogShown(
                AnalyticsEventNames.appRatingEnjoyingAppNoClick
            )
        }
    }

    /**
     * This type also serves the display event. Because the four click factories above return it
     * too, the rate dialog events can only be told apart by eventName.
     */
    data class RateDialogShown(
        override val eventName: String
    ) : AnalyticsEvent3() {
        companion object {
            fun createRateDialogShownEvent(): RateDialogShown = RateDialogShown(
                AnalyticsEventNames.appRatingEnjoyingAppDisplay
            )
        }
    }

    /**
     * The three promo reward events each carry only a fixed event name, with no properties.
     */
    data class PromoRewardDisplay(
        override val eventName: String
    ) : AnalyticsEvent3() {
        companion object {
            fun createPromoRewardDisplay(): PromoRewardDisplay = PromoRewardDisplay(
                AnalyticsEventNames.simplePromoDectwothreeInvitationDisplay
            )
        }
    }

    data class PromoRewardActionCtaClick(
        override val eventName: String
    ) : AnalyticsEvent3() {
        companion object {
            fun createPromoRewardActionCtaClick(): PromoRewardActionCtaClick = PromoRewardActionCtaClick(
                AnalyticsEventNames.simplePromoDectwothreeCtaClick
            )
        }
    }

    data class PromoRewardExitCtaClick(
        override val eventName: String
    ) : AnalyticsEvent3() {
        companion object {
            fun createPromoRewardExitCtaClick(): PromoRewardExitCtaClick = PromoRewardExitCtaClick(
                AnalyticsEventNames.simplePromoDectwothreeExitClick
            )
        }
    }

    /**
     * A settings-screen event with the fixed source Settings.
     */
    data class LinkedAccountsEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            fun createLinkedAccountsEvent(): LinkedAccountsEvent = LinkedAccountsEvent(
                AnalyticsEventNames.linkedAccounts, mapOf(
                    AnalyticsPropertyKeys.source to "Settings"
                )
            )
        }
    }

    /**
     * A settings-screen event with the fixed source Settings.
     */
    data class MyDevicesEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            fun createMyDevicesEvent(): MyDevicesEvent = MyDevicesEvent(
                AnalyticsEventNames.myDevices, mapOf(
                    AnalyticsPropertyKeys.source to "Settings"
                )
            )
        }
    }

    /**
     * Asset selection from the market view. It sends the real isFavorite flag, while the dashboard
     * favorites events always send "true".
     */
    data class MarketsAssetSelectEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            fun createMarketsAssetSelectEvent(
                tradingPair: String,
                isFavorite: Boolean,
                isDeltaPositive: Boolean
            ): MarketsAssetSelectEvent = MarketsAssetSelectEvent(
                AnalyticsEventNames.assetSelect, mapOf(
                    AnalyticsPropertyKeys.tradingPair to tradingPair,
                    AnalyticsPropertyKeys.source to "Marketview",
                    AnalyticsPropertyKeys.isFavorite to isFavorite.toString(),
                    AnalyticsPropertyKeys.isDeltaPositive to isDeltaPositive.toString()
                )
            )
        }
    }

    /**
     * Same keys as MarketsAssetSelectEvent, but it uses the tradeAsset event name.
     */
    data class MarketsAssetTradeEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            fun createMarketsAssetTradeEvent(
                tradingPair: String,
                isFavorite: Boolean,
                isDeltaPositive: Boolean
            ): MarketsAssetTradeEvent = MarketsAssetTradeEvent(
                AnalyticsEventNames.tradeAsset, mapOf(
                    AnalyticsPropertyKeys.tradingPair to tradingPair,
                    AnalyticsPropertyKeys.source to "Marketview",
                    AnalyticsPropertyKeys.isFavorite to isFavorite.toString(),
                    AnalyticsPropertyKeys.isDeltaPositive to isDeltaPositive.toString()
                )
            )
        }
    }

    /**
     * Opening the price alerts page; it sends an empty, non-null map.
     */
    data class PriceAlertsPageEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            fun createPriceAlertsPageEvent(): PriceAlertsPageEvent = PriceAlertsPageEvent(
                AnalyticsEventNames.priceAlertsPageView,
                emptyMap<String, String>() + emptyProperties()
            )
        }
    }

    /**
     * Opening the full-screen graph, with the fixed source Tradeview.
     */
    data class FullScreenGraphEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            fun createFullScreenGraphEvent(): FullScreenGraphEvent = FullScreenGraphEvent(
                AnalyticsEventNames.fullScreenGraph,
                mapOf(AnalyticsPropertyKeys.source to "Tradeview")
            )
        }
    }

    /**
     * Stores the caller's tracking id under trackingId with no changes.
     */
    data class PushNotificationClickEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            fun createPushNotificationClickEvent(
                trackingId: String
            ): PushNotificationClickEvent = PushNotificationClickEvent(
                AnalyticsEventNames.pushNotificationClick,
                mapOf(AnalyticsPropertyKeys.trackingId to trackingId)
            )
        }
    }

    /**
     * A plain name-only event. SimpleEventSource's factory builds instances of it.
     */
    data class SimpleEvent(
        override val eventName: String
    ) : AnalyticsEvent3()

    /**
     * Cannot be instantiated, because its constructor is protected and the class is abstract. Its
     * factory returns a SimpleEvent carrying the simpleEvent name.
     */
    abstract class SimpleEventSource protected constructor() : AnalyticsEvent3() {

        companion object {
            fun create() = SimpleEvent(
                AnalyticsEventNames.simpleEvent
            )
        }
    }


    /**
     * Carries only an event name.
     */
    data class RegisterPersonalAccountEvent(
        override val eventName: String
    ) : AnalyticsEvent3() {

        companion object {
            fun create() = RegisterPersonalAccountEvent(
                AnalyticsEventNames.registerPersonalAccount
            )
        }
    }


    /**
     * Carries only an event name.
     */
    data class ReturnDirectCryptoPurchaseAmountEvent(
        override val eventName: String
    ) : AnalyticsEvent3() {

        companion object {
            fun create() = ReturnDirectCryptoPurchaseAmountEvent(
                AnalyticsEventNames.returnDirectCryptoPurchaseAmount
            )
        }
    }


    /**
     * The four standard withdrawal keys, built by chaining plus calls instead of a single mapOf.
     */
    data class ResendFiatWithdrawalEmailConfirmationEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {

        companion object {
            fun create(
                fromCurrency: String,
                toCurrency: String,
                amount: BigDecimal,
                method: AnalyticsPaymentMethod
            ): ResendFiatWithdrawalEmailConfirmationEvent {
                // Each plus returns a new map with one more entry, so the order of the calls
                // affects only which value wins if two keys are equal.
                return ResendFiatWithdrawalEmailConfirmationEvent(
                    AnalyticsEventNames.resendFiatWithdrawalEmailConfrimation,
                    mapOf(AnalyticsPropertyKeys.withdrawalFromCurrency to fromCurrency)
                        .plus(AnalyticsPropertyKeys.withdrawalToCurrency to toCurrency)
                        .plus(AnalyticsPropertyKeys.withdrawalAmount to amount.toPlainString())
                        .plus(AnalyticsPropertyKeys.withdrawalMethod to method.value)
                        .plus(emptyProperties())
                )
            }
        }
    }


    /**
     * The source comes from the caller, and no trading pair is recorded.
     */
    data class SelectTradingPairEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {

        companion object {
            fun create(source: String): SelectTradingPairEvent {
                return SelectTradingPairEvent(
                    AnalyticsEventNames.selectTradingPair,
                    mapOf(AnalyticsPropertyKeys.source to source)
                )
            }
        }
    }


    /**
     * Records the pair chosen for a price alert; emptyProperties adds no keys.
     */
    data class SelectAlertTradingPairEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {

        companion object {
            fun create(tradingPair: String): SelectAlertTradingPairEvent {
                return SelectAlertTradingPairEvent(
                    AnalyticsEventNames.selectAlertTradingPair,
                    mapOf(AnalyticsPropertyKeys.tradingPair to tradingPair).plus(emptyProperties())
                )
            }
        }
    }


    /**
     * Takes a TradingPair object rather than a string and derives the reported pair from it.
     */
    data class SelectCurrencyPairEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {

        companion object {
            fun create(
                tradingPair: TradingPair,
                source: String?,
            ): SelectCurrencyPairEvent {
                // The source is only added when one is given
                val map = mutableMapOf(
                    AnalyticsPropertyKeys.tradingPair to tradingPair.pair
                        .normalizeWithoutSlashes()
                        .toUpperEnglish()
                )
                // Only a null source is skipped, so an empty source string is still written under
                // the source key.
                source?.let {
                    map[AnalyticsPropertyKeys.source] = it
                }
                // The mutable map is passed as the read-only properties.
                return SelectCurrencyPairEvent(
                    AnalyticsEventNames.selectCurrencyPair,
                    map
                )
            }
        }
    }


    /**
     * Records the pair and the plain-string price of a new price alert, using the same keys as
     * DeletePriceAlertEvent.
     */
    data class SetPriceAlertEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {

        companion object {
            fun create(
                tradingPair: String, price: BigDecimal
            ): SetPriceAlertEvent {
                return SetPriceAlertEvent(
                    AnalyticsEventNames.setPriceAlert,
                    mapOf(AnalyticsPropertyKeys.tradingPair to tradingPair)
                        .plus(AnalyticsPropertyKeys.price to price.toPlainString())
                        .plus(emptyProperties())
                )
            }
        }
    }


    /**
     * A name-only promo event, like the SimplePromoNext events below.
     */
    data class SimplePromoInvitationDisplay(
        override val eventName: String
    ) : AnalyticsEvent3() {

        companion object {
            fun create() = SimplePromoInvitationDisplay(
                AnalyticsEventNames.simplePromoTwothreeqfourInvitationDisplay
            )
        }
    }


    data class SimplePromoInvitationNextClick(
        override val eventName: String
    ) : AnalyticsEvent3() {

        companion object {
            fun create() = SimplePromoInvitationNextClick(
                AnalyticsEventNames.simplePromoTwothreeqfourInvitationNextClick
            )
        }
    }


    /**
     * Shares the showHideBalance name with DashboardShowHideEvent but sends the source Portfolio.
     */
    data class ShowHideBalanceEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {

        companion object {
            fun create(
                shown: Boolean
            ): ShowHideBalanceEvent {
                return ShowHideBalanceEvent(
                    AnalyticsEventNames.showHideBalance,
                    mapOf(
                        AnalyticsPropertyKeys.state to if (shown) "Shown" else "Hidden",
                        AnalyticsPropertyKeys.source to "Portfolio"
                    )
                )
            }
        }
    }


    /**
     * A settings-screen event with the fixed source Settings.
     */
    data class ShareAppEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {

        companion object {
            fun create(): ShareAppEvent {
                return ShareAppEvent(
                    AnalyticsEventNames.shareApp,
                    mapOf(AnalyticsPropertyKeys.source to "Settings")
                )
            }
        }
    }

    /**
     * Carries only an event name.
     */
    data class SimplePromoNextCtaClick(
        override val eventName: String
    ) : AnalyticsEvent3() {

        companion object {
            fun create(): SimplePromoNextCtaClick {
                return SimplePromoNextCtaClick(
                    eventName = AnalyticsEventNames.simplePromoTwothreeqfourNextCtaClick
                )
            }
        }
    }

    /**
     * Carries only an event name.
     */
    data class SimplePromoNextDisplay(
        override val eventName: String
    ) : AnalyticsEvent3() {

        companion object {
            fun create(): SimplePromoNextDisplay {
                return SimplePromoNextDisplay(
                    eventName = AnalyticsEventNames.simplePromoTwothreeqfourNextDisplay
                )
            }
        }
    }

    /**
     * Carries only an event name.
     */
    data class SimplePromoNextExitClick(
        override val eventName: String
    ) : AnalyticsEvent3() {

        companion object {
            fun create(): SimplePromoNextExitClick {
                return SimplePromoNextExitClick(
                    eventName = AnalyticsEventNames.simplePromoTwothreeqfourNextExitClick
                )
            }
        }
    }

    /**
     * Records the value of the payment method type being added. PaymentMethodType2 is an import
     * alias for the same PaymentMethodType class.
     */
    data class StartAddPaymentMethodEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {

        companion object {
            fun create(
                paymentMethodType: PaymentMethodType2
            ): StartAddPaymentMethodEvent {
                // The outer empty map and emptyProperties add no keys, so only paymentMethod is
                // sent.
                return StartAddPaymentMethodEvent(
                    eventName = AnalyticsEventNames.startAddPaymentMethod,
                    properties = emptyMap<String, String>() + mapOf(
                        AnalyticsPropertyKeys.paymentMethod to paymentMethodType.value
                    ) + emptyProperties()
                )
            }
        }
    }

    /**
     * Records the screen the withdrawal started from and the crypto currency code.
     */
    data class StartCryptoWithdrawalEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {

        companion object {
            fun create(
                screenSource: String,
                currencyCode: String
            ): StartCryptoWithdrawalEvent {
                return StartCryptoWithdrawalEvent(
                    eventName = AnalyticsEventNames.startCryptoWithdrawal,
                    properties = emptyMap<String, String>() + mapOf(
                        AnalyticsPropertyKeys.source to screenSource,
                        AnalyticsPropertyKeys.cryptoCurrency to currencyCode
                    ) + emptyProperties()
                )
            }
        }
    }

    /**
     * Records only the source screen.
     */
    data class StartDirectCryptoPurchaseEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {

        companion object {
            fun create(
                screenSource: String
            ): StartDirectCryptoPurchaseEvent {
                return StartDirectCryptoPurchaseEvent(
                    eventName = AnalyticsEventNames.startDirectCryptoPurchase,
                    properties = mapOf(
                        AnalyticsPropertyKeys.source to screenSource
                    )
                )
            }
        }
    }

    /**
     * Records the source and the deposit method's value, merged into one map.
     */
    data class StartFiatDepositEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {

        companion object {
            fun create(
                source: String,
                depositMethod: DepositMethod
            ): StartFiatDepositEvent {
                return StartFiatDepositEvent(
                    eventName = AnalyticsEventNames.startFiatDeposit,
                    properties = mapOf(
                        AnalyticsPropertyKeys.source to source
                    ) + mapOf(
                        AnalyticsPropertyKeys.depositMethod to depositMethod.value
                    ) + emptyProperties()
                )
            }
        }
    }

    /**
     * Records only the source screen.
     */
    data class StartFiatWithdrawalEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {

        companion object {
            fun create(
                source: String
            ): StartFiatWithdrawalEvent {
                return StartFiatWithdrawalEvent(
                    eventName = AnalyticsEventNames.startFiatWithdrawal,
                    properties = mapOf(
                        AnalyticsPropertyKeys.source to source
                    ) + emptyProperties()
                )
            }
        }
    }

    /**
     * Sets logIfDisabled to true, so it may be logged even while analytics is disabled. Unlike
     * CompleteSignUpEvent, it keeps the base providers.
     */
    data class StartSignUpEvent(
        override val eventName: String,
        override val logIfDisabled: Boolean,
    ) : AnalyticsEvent3() {

        companion object {
            fun create(): StartSignUpEvent {
                return StartSignUpEvent(
                    eventName = AnalyticsEventNames.startSignUp,
                    logIfDisabled = true
                )
            }
        }
    }

    /**
     * Sends an empty, non-null map.
     */
    data class SubmitSupportRequestEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {

        companion object {
            fun create(): SubmitSupportRequestEvent {
                return SubmitSupportRequestEvent(
                    eventName = AnalyticsEventNames.submitSupportRequest,
                    emptyMap<String, String>() + emptyProperties()
                )
            }
        }
    }

    /**
     * Records the screen the support page was opened from.
     */
    data class VisitSupportPageEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {

        companion object {
            fun create(
                screenSource: String
            ): VisitSupportPageEvent {
                return VisitSupportPageEvent(
                    eventName = AnalyticsEventNames.visitSupportPage,
                    emptyMap<String, String>() + mapOf(
                        AnalyticsPropertyKeys.source to screenSource
                    ) + emptyProperties()
                )
            }
        }
    }
}
