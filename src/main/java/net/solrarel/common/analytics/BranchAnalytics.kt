/*
 * Forwards one named event with its string parameters to Branch, and only when the consent flags
 * in PendingEventStore allow it.
 */
package net.solrarel.common.analytics

import android.content.Context
import app.contracts.PendingEventStore
import io.branch.referral.util.BranchEvent

/**
 * Sends events to Branch, under the same consent rules as the other trackers.
 */
class BranchAnalytics(
    private val context: Context,
    private val settings: PendingEventStore,
) {

    fun trackEvent(eventName: String, params: Map<String, String?>?, force: Boolean) {
        // force bypasses only isAnalyticsEnabled, so when isAnalyticsTrackingEnabled is false
        // nothing is logged, even when forced.
        if ((settings.isAnalyticsEnabled || force) && settings.isAnalyticsTrackingEnabled) {
            val event = BranchEvent(eventName)
            params?.forEach { (key, value) ->
                if (value != null) event.addCustomDataProperty(key, value)
            }
            event.logEvent(context)
        }
    }
}
