package app.analytics

import java.math.BigDecimal
import net.solrarel.common.analytics.AmountFormatter
import net.solrarel.data.model.local.enums.SelectedPaymentType

// This file shows part of the class AnalyticsEvent: the nested dashboard, account, purchase and
// exit events, each with its factory. The listed companion member is declared in another part:
// fun emptyProperties(): Map<String, String>
sealed class AnalyticsEvent : TrackingEvent() {
    abstract val eventName: String
    /**
     * Events that do not override this, such as the account and exit events, are sent with no
     * properties.
     */
    open val properties: Map<String, String> = emptyMap()

    /**
     * As a data class, two events with the same name and properties are equal.
     */
    data class DashboardFavoriteTradeAssetEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent() {
        companion object {
            /**
             * Builds the same properties as DashboardFavoriteSelectAssetEvent; only the event
             * name, TRADE_ASSET, tells the two apart.
             */
            fun create(tradingPair: String, isDeltaPositive: Boolean): DashboardFavoriteTradeAssetEvent {
                val properties = mapOf(
                    AnalyticsPropertyKeys.TRADING_PAIR to tradingPair,
                    AnalyticsPropertyKeys.SOURCE to "Dashboard",
                    AnalyticsPropertyKeys.SECTION to "Favorites",
                    AnalyticsPropertyKeys.IS_FAVORITE to "true",
                    AnalyticsPropertyKeys.IS_DELTA_POSITIVE to isDeltaPositive.toString(),
                )
                return DashboardFavoriteTradeAssetEvent(AnalyticsEventNames.TRADE_ASSET, properties)
            }
        }
    }

    data class DashboardFavoriteSelectAssetEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent() {
        companion object {
            /**
             * IS_FAVORITE is always "true" here, since the asset comes from the Favorites section.
             */
            fun create(tradingPair: String, isDeltaPositive: Boolean): DashboardFavoriteSelectAssetEvent {
                val properties = mapOf(
                    AnalyticsPropertyKeys.TRADING_PAIR to tradingPair,
                    AnalyticsPropertyKeys.SOURCE to "Dashboard",
                    AnalyticsPropertyKeys.SECTION to "Favorites",
                    AnalyticsPropertyKeys.IS_FAVORITE to "true",
                    AnalyticsPropertyKeys.IS_DELTA_POSITIVE to isDeltaPositive.toString(),
                )
                return DashboardFavoriteSelectAssetEvent(AnalyticsEventNames.ASSET_SELECT, properties)
            }
        }
    }

    data class DashboardGainersLosersSelectAssetEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent() {
        companion object {
            /**
             * Shares ASSET_SELECT with the favorites event and has no IS_FAVORITE key, so SECTION
             * is what tells the two apart.
             */
            fun create(tradingPair: String, isDeltaPositive: Boolean): DashboardGainersLosersSelectAssetEvent {
                val properties = mapOf(
                    AnalyticsPropertyKeys.TRADING_PAIR to tradingPair,
                    AnalyticsPropertyKeys.SOURCE to "Dashboard",
                    AnalyticsPropertyKeys.SECTION to "Gainers and losers",
                    AnalyticsPropertyKeys.IS_DELTA_POSITIVE to isDeltaPositive.toString(),
                )
                return DashboardGainersLosersSelectAssetEvent(AnalyticsEventNames.ASSET_SELECT, properties)
            }
        }
    }

    data class DashboardShowHideEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent() {
        companion object {
            fun create(isShown: Boolean): DashboardShowHideEvent {
                val properties = mapOf(
                    AnalyticsPropertyKeys.STATE to if (isShown) "Shown" else "Hidden",
                    AnalyticsPropertyKeys.SOURCE to "Dashboard",
                )
                return DashboardShowHideEvent(AnalyticsEventNames.SHOW_HIDE_BALANCE, properties)
            }
        }
    }

    data class DashboardStakingBannerEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent() {
        companion object {
            fun create(): DashboardStakingBannerEvent {
                val properties = mapOf(
                    AnalyticsPropertyKeys.SOURCE to "Dashboard",
                )
                return DashboardStakingBannerEvent(AnalyticsEventNames.STAKING_BANNER, properties)
            }
        }
    }

    data class DeactivateAccountEvent(
        override val eventName: String,
    ) : AnalyticsEvent() {
        companion object {
            fun create(): DeactivateAccountEvent {
                return DeactivateAccountEvent(AnalyticsEventNames.DEACTIVATE_ACCOUNT)
            }
        }
    }

    data class EnterCountryOfResidencyEvent(
        override val eventName: String,
    ) : AnalyticsEvent() {
        companion object {
            fun create(): EnterCountryOfResidencyEvent {
                return EnterCountryOfResidencyEvent(AnalyticsEventNames.ENTER_COUNTRY_OF_RESIDENCY)
            }
        }
    }

    data class DeletePriceAlertEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent() {
        companion object {
            fun create(tradingPair: String, price: BigDecimal): DeletePriceAlertEvent {
                // Map plus lets later entries replace earlier ones, so if emptyProperties() holds
                // TRADING_PAIR or PRICE, its values win over the ones given here. toPlainString
                // keeps the price out of exponent form, e.g. 1E+3 is sent as "1000".
                val properties = emptyMap<String, String>() + Pair(AnalyticsPropertyKeys.TRADING_PAIR, tradingPair) +
                    Pair(AnalyticsPropertyKeys.PRICE, price.toPlainString()) + AnalyticsEvent.emptyProperties()
                return DeletePriceAlertEvent(AnalyticsEventNames.DELETE_PRICE_ALERT, properties)
            }
        }
    }

    data class ExitDirectCryptoPurchaseAmountEvent(
        override val eventName: String,
    ) : AnalyticsEvent() {
        companion object {
            fun create(): ExitDirectCryptoPurchaseAmountEvent {
                return ExitDirectCryptoPurchaseAmountEvent(AnalyticsEventNames.EXIT_DIRECT_CRYPTO_PURCHASE_AMOUNT)
            }
        }
    }

    data class DirectCryptoPurchaseAmountEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent() {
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
                // This when is used as a value, so it must cover every SelectedPaymentType; a new
                // enum entry will not compile until it is mapped here. NONE still sends
                // PAYMENT_METHOD, with an empty value.
                val paymentMethod = when (selectedPaymentType) {
                    SelectedPaymentType.PAYPAL -> "PayPal"
                    SelectedPaymentType.GOOGLE_PAY -> "GooglePay"
                    SelectedPaymentType.CREDIT_CARD -> "Credit Card"
                    SelectedPaymentType.NONE -> ""
                }

                // The fiat fields always take the counter side and the crypto fields the base
                // side; isFiat only changes QUOTE_TYPE. Booleans are sent as the strings "true" or
                // "false".
                val properties = mapOf(
                    AnalyticsPropertyKeys.PAYMENT_METHOD to paymentMethod,
                    AnalyticsPropertyKeys.QUOTE_TYPE to if (isFiat) "FIAT" else "CRYPTO",
                    AnalyticsPropertyKeys.FIAT_AMOUNT to AmountFormatter.format(counterAmount, counterCurrency),
                    AnalyticsPropertyKeys.FIAT_CURRENCY to counterCurrency,
                    AnalyticsPropertyKeys.CRYPTO_AMOUNT to AmountFormatter.format(baseAmount, baseCurrency),
                    AnalyticsPropertyKeys.CRYPTO_CURRENCY to baseCurrency,
                    AnalyticsPropertyKeys.RECOMMENDED_AMOUNT to isRecommendedAmount.toString(),
                )
                return DirectCryptoPurchaseAmountEvent(AnalyticsEventNames.DIRECT_CRYPTO_PURCHASE_AMOUNT, properties)
            }
        }
    }

    data class ExitDirectCryptoPurchasePreviewEvent(
        override val eventName: String,
    ) : AnalyticsEvent() {
        companion object {
            fun create(): ExitDirectCryptoPurchasePreviewEvent {
                return ExitDirectCryptoPurchasePreviewEvent(AnalyticsEventNames.EXIT_DIRECT_CRYPTO_PURCHASE_PREVIEW)
            }
        }
    }

}
