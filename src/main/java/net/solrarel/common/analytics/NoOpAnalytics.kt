/*
 * AnalyticsManager forwards its clear, log, initialize, collection and user-id calls to this type;
 * the empty bodies discard every argument.
 */
package net.solrarel.common.analytics

import android.content.Context
import android.os.Bundle

/**
 * Analytics implementation whose calls do nothing.
 */
class NoOpAnalytics {

    fun clear() {}

    fun logEvent(eventName: String, bundle: Bundle) {}

    fun initialize(context: Context) {}

    fun setCollectionEnabled(enabled: Boolean) {}

    fun setUserId(id: String) {}
}
