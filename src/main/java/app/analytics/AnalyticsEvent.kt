package app.analytics

import net.solrarel.common.analytics.AnalyticsProvider

/**
 * The getters are abstract, so subclasses must override them; these private constructor values are
 * not read here.
 */
abstract class AnalyticsEvent(
    private val eventName: String = "",
    private val properties: Map<String, String>? = null,
    private val logIfDisabled: Boolean = false,
    private val analyticsProviders: List<AnalyticsProvider> = listOf(
        AnalyticsProvider.MIXPANEL,
        AnalyticsProvider.BITSTAMP
    )
) {
    abstract fun getEventName(): String
    abstract fun getAnalyticsProviders(): List<AnalyticsProvider>
    abstract fun isLogIfDisabled(): Boolean
    abstract fun getProperties(): Map<String, String>?
}
