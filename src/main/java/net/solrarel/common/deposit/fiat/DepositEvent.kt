package net.solrarel.common.deposit.fiat

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEvent3
import net.solrarel.common.analytics.AnalyticsProvider
import net.solrarel.common.analytics.DepositMethod

/**
 * Analytics events of the bank transfer (fiat deposit) details screen.
 */
object DepositEvent {

    /** Sent to the same providers as the other deposit events. */
    private val providers = listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.BITSTAMP)

    object FiatDepositMobileExitEvent {
        fun create(): AnalyticsEvent = AnalyticsEvent3.FiatDepositExitEvent.create()
    }

    object StartFiatDepositEvent {
        /** A bank transfer deposit started from source. */
        fun create(source: String): AnalyticsEvent =
            AnalyticsEvent3.StartFiatDepositEvent.create(source, DepositMethod.BANK)
    }

    /** The bank details were shown for the user's bank country and the app's currency. */
    class FiatDepositBankInfoEvent(
        override val properties: Map<String, String>,
    ) : AnalyticsEvent() {
        override val eventName: String = "Fiat Deposit Bank Info"
        override val analyticsProviders: List<AnalyticsProvider> = providers
        override val logIfDisabled: Boolean = false

        companion object {
            fun create(country: String, currency: String) = FiatDepositBankInfoEvent(
                mapOf("Country of User bank" to country, "Bank Transfer currency" to currency),
            )
        }
    }

    /** One of the bank details (named by fieldName) was copied. */
    class FiatDepositBankInfoCopyPasteEvent(
        override val properties: Map<String, String>,
    ) : AnalyticsEvent() {
        override val eventName: String = "Fiat Deposit Bank Info Copy Paste"
        override val analyticsProviders: List<AnalyticsProvider> = providers
        override val logIfDisabled: Boolean = false

        companion object {
            fun create(fieldName: String) = FiatDepositBankInfoCopyPasteEvent(
                mapOf("Copy Paste Field Name" to fieldName),
            )
        }
    }
}
