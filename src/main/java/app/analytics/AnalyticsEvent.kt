package app.analytics

import net.solrarel.common.analytics.AnalyticsProvider

/**
 * The values are abstract, so subclasses must override them.
 */
abstract class AnalyticsEvent {
    abstract val eventName: String
    abstract val analyticsProviders: List<AnalyticsProvider>
    abstract val logIfDisabled: Boolean
    abstract val properties: Map<String, String>?
}
