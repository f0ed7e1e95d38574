package app.analytics

import net.solrarel.common.analytics.DepositMethod
import net.solrarel.common.analytics.PaymentMethodType2

// Nested event classes for the simple promo steps, the start flows, and the submit and visit support events.
sealed class AnalyticsEvent3: AnalyticsEvent() {

    /**
     * The simple promo events carry only a name and keep the AnalyticsEvent default properties.
     * create() takes no input, so every instance of one type is equal under data-class equality.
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

    data class StartAddPaymentMethodEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {

        companion object {
            fun create(
                paymentMethodType: PaymentMethodType2
            ): StartAddPaymentMethodEvent {
                // Kotlin map plus lets later entries replace earlier ones on a shared key, so
                // anything emptyProperties() returns under paymentMethod overrides
                // paymentMethodType.value. The leading emptyMap() adds nothing.
                return StartAddPaymentMethodEvent(
                    eventName = AnalyticsEventNames.startAddPaymentMethod,
                    properties = emptyMap<String, String>() + mapOf(
                        AnalyticsPropertyKeys.paymentMethod to paymentMethodType.value
                    ) + emptyProperties()
                )
            }
        }
    }

    data class StartCryptoWithdrawalEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {

        companion object {
            fun create(
                screenSource: String,
                currencyCode: String
            ): StartCryptoWithdrawalEvent {
                // With screenSource "home" and currencyCode "BTC", properties holds source to
                // "home" and cryptoCurrency to "BTC", plus the emptyProperties() entries, which
                // win on any clashing key.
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

    data class StartDirectCryptoPurchaseEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {

        companion object {
            fun create(
                screenSource: String
            ): StartDirectCryptoPurchaseEvent {
                // Unlike the other start events, emptyProperties() is not merged here, so
                // properties holds exactly one entry, the source.
                return StartDirectCryptoPurchaseEvent(
                    eventName = AnalyticsEventNames.startDirectCryptoPurchase,
                    properties = mapOf(
                        AnalyticsPropertyKeys.source to screenSource
                    )
                )
            }
        }
    }

    data class StartFiatDepositEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {

        companion object {
            fun create(
                source: String,
                depositMethod: DepositMethod
            ): StartFiatDepositEvent {
                // Merge order is source, then depositMethod, then emptyProperties(); on a shared
                // key the rightmost map wins.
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

    data class StartFiatWithdrawalEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {

        companion object {
            fun create(
                source: String
            ): StartFiatWithdrawalEvent {
                // The source value is sent unchanged, including an empty string; emptyProperties()
                // entries override it on a shared key.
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
     * properties is not overridden here, so this event keeps whatever default AnalyticsEvent
     * defines.
     */
    data class StartSignUpEvent(
        override val eventName: String,
        override val logIfDisabled: Boolean,
    ) : AnalyticsEvent3() {

        companion object {
            /**
             * create() always passes logIfDisabled = true; only a direct constructor call can pass
             * false.
             */
            fun create(): StartSignUpEvent {
                return StartSignUpEvent(
                    eventName = AnalyticsEventNames.startSignUp,
                    logIfDisabled = true
                )
            }
        }
    }

    data class SubmitSupportRequestEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {

        companion object {
            /**
             * properties is passed by position as the second constructor argument and contains
             * only the emptyProperties() entries.
             */
            fun create(): SubmitSupportRequestEvent {
                return SubmitSupportRequestEvent(
                    eventName = AnalyticsEventNames.submitSupportRequest,
                    emptyMap<String, String>() + emptyProperties()
                )
            }
        }
    }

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
