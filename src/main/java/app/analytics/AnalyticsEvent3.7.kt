package app.analytics

import java.math.BigDecimal
import net.solrarel.common.analytics.AnalyticsPaymentMethod
import net.solrarel.data.extensions.normalizeWithoutSlashes
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.remote.TradingPair

/**
 * Subclasses override only what they carry. An event without properties leaves them null rather
 * than empty.
 */
sealed class AnalyticsEvent : BaseEvent() {
    internal open val eventName: String? = null
    internal open val properties: Map<String, String>? = null

    /**
     * create() builds a SimpleEvent, not a subclass of this type. The protected constructor keeps
     * outside code from deriving from it.
     */
    abstract class SimpleEventSource protected constructor() : AnalyticsEvent() {

        companion object {
            fun create() = SimpleEvent(
                AnalyticsEventNames.simpleEvent
            )
        }
    }


    data class RegisterPersonalAccountEvent(
        override val eventName: String
    ) : AnalyticsEvent() {

        companion object {
            fun create() = RegisterPersonalAccountEvent(
                AnalyticsEventNames.registerPersonalAccount
            )
        }
    }


    data class ReturnDirectCryptoPurchaseAmountEvent(
        override val eventName: String
    ) : AnalyticsEvent() {

        companion object {
            fun create() = ReturnDirectCryptoPurchaseAmountEvent(
                AnalyticsEventNames.returnDirectCryptoPurchaseAmount
            )
        }
    }


    data class ResendFiatWithdrawalEmailConfirmationEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {

        companion object {
            fun create(
                fromCurrency: String,
                toCurrency: String,
                amount: BigDecimal,
                method: AnalyticsPaymentMethod
            ): ResendFiatWithdrawalEmailConfirmationEvent {
                // Keys are merged with plus, so on a shared key the right-hand map wins. Anything
                // emptyProperties() returns under one of these keys replaces the withdrawal value.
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


    data class SelectTradingPairEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {

        companion object {
            fun create(source: String): SelectTradingPairEvent {
                // Unlike most events here, this one sends only the source and does not merge
                // emptyProperties().
                return SelectTradingPairEvent(
                    AnalyticsEventNames.selectTradingPair,
                    mapOf(AnalyticsPropertyKeys.source to source)
                )
            }
        }
    }


    data class SelectAlertTradingPairEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {

        companion object {
            fun create(tradingPair: String): SelectAlertTradingPairEvent {
                // The pair is sent exactly as given, with no slash removal or upper-casing as in
                // SelectCurrencyPairEvent.
                return SelectAlertTradingPairEvent(
                    AnalyticsEventNames.selectAlertTradingPair,
                    mapOf(AnalyticsPropertyKeys.tradingPair to tradingPair).plus(emptyProperties())
                )
            }
        }
    }


    data class SelectCurrencyPairEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {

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
                source?.let {
                    map[AnalyticsPropertyKeys.source] = it
                }
                // The mutable map is handed over as Map without a copy, so the event holds that
                // same instance.
                return SelectCurrencyPairEvent(
                    AnalyticsEventNames.selectCurrencyPair,
                    map
                )
            }
        }
    }


    data class SetPriceAlertEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {

        companion object {
            fun create(
                tradingPair: String, price: BigDecimal
            ): SetPriceAlertEvent {
                // toPlainString keeps the price out of exponent form, so BigDecimal("1E+2") is
                // sent as "100", not "1E+2". The same applies to the withdrawal amount.
                return SetPriceAlertEvent(
                    AnalyticsEventNames.setPriceAlert,
                    mapOf(AnalyticsPropertyKeys.tradingPair to tradingPair)
                        .plus(AnalyticsPropertyKeys.price to price.toPlainString())
                        .plus(emptyProperties())
                )
            }
        }
    }


    data class SimplePromoInvitationDisplay(
        override val eventName: String
    ) : AnalyticsEvent() {

        companion object {
            fun create() = SimplePromoInvitationDisplay(
                AnalyticsEventNames.simplePromoTwothreeqfourInvitationDisplay
            )
        }
    }


    data class SimplePromoInvitationNextClick(
        override val eventName: String
    ) : AnalyticsEvent() {

        companion object {
            fun create() = SimplePromoInvitationNextClick(
                AnalyticsEventNames.simplePromoTwothreeqfourInvitationNextClick
            )
        }
    }


    data class ShowHideBalanceEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {

        companion object {
            fun create(
                shown: Boolean
            ): ShowHideBalanceEvent {
                // The state is always "Shown" or "Hidden", and the source is always "Portfolio".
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


    data class ShareAppEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {

        companion object {
            fun create(): ShareAppEvent {
                // The source is always "Settings".
                return ShareAppEvent(
                    AnalyticsEventNames.shareApp,
                    mapOf(AnalyticsPropertyKeys.source to "Settings")
                )
            }
        }
    }
}
