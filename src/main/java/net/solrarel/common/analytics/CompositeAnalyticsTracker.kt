/*
 * Fans analytics events out to the Firebase, Huawei and Branch trackers. track reads each event's
 * provider list and routes every provider through trackWith, which ignores any provider it has no
 * tracker for. The lifecycle calls (initialize, enableTracking, reset) go straight to the
 * individual trackers, and identifyUser is handled as an ordinary track.
 */
package net.solrarel.common.analytics

import android.content.Context
import app.analytics.AnalyticsEvent
import app.contracts.PendingEventStore
import app.providers.AppTypeProvider
import app.user.ServerEnvironment
import net.solrarel.mobile.analytics.BitstampAnalytics

/**
 * The one AnalyticsTracker: hands each event to the trackers of the providers the event names.
 */
class CompositeAnalyticsTracker(
    private val branchAnalytics: BranchAnalytics,
    private val firebaseAnalytics: FirebaseAnalyticsTracker,
    private val huaweiAnalytics: AnalyticsManager,
    private val bitstampAnalytics: BitstampAnalytics,
    private val settings: PendingEventStore,
    private val appTypeProvider: AppTypeProvider,
) : AnalyticsTracker {

    override fun identifyUser(event: AnalyticsEvent) {
        track(event)
    }

    override fun track(event: AnalyticsEvent) {
        // An event that lists no providers is sent nowhere, and a provider listed twice is sent
        // twice.
        event.analyticsProviders.forEach { provider ->
            trackWith(provider, event.eventName, event.properties, event.logIfDisabled)
        }
    }

    override fun initialize(context: Context, env: ServerEnvironment) {
        firebaseAnalytics.initialize(context)
        huaweiAnalytics.initialize(context)
    }

    override fun trackEvent(eventName: String, properties: List<*>) {
        // Sends the name to every provider, with no parameters and force false; the properties
        // list is not used.
        AnalyticsProvider.entries.forEach { provider -> trackWith(provider, eventName, null, false) }
    }

    override fun enableTracking(excludedTrackings: List<*>) {
        firebaseAnalytics.sendPendingEvents()
        huaweiAnalytics.flushPendingEvents()
    }

    override fun reset(excludedTrackings: List<*>) {
        firebaseAnalytics.resetAnalytics()
        huaweiAnalytics.reset()
        // Reset also clears the Bitstamp user id, although Bitstamp gets no events through
        // trackWith.
        bitstampAnalytics.clearUserId()
    }

    private fun trackWith(
        provider: AnalyticsProvider,
        eventName: String,
        params: Map<String, String?>?,
        force: Boolean,
    ) {
        // Any other provider, for example MIXPANEL or BITSTAMP as named by the deposit events,
        // falls to the else branch and is dropped.
        when (provider) {
            AnalyticsProvider.FIREBASE -> firebaseAnalytics.trackEvent(eventName, params, force)
            AnalyticsProvider.HUAWEI -> huaweiAnalytics.trackEvent(eventName, params, force)
            AnalyticsProvider.BRANCH -> branchAnalytics.trackEvent(eventName, params, force)
            else -> Unit
        }
    }
}
