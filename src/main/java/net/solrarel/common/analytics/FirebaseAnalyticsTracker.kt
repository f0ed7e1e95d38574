/*
 * Sends events to Firebase Analytics, but only when the detected platform is GOOGLE. Otherwise
 * firebaseAnalytics stays null and every Firebase call is skipped by the safe calls. trackEvent
 * applies the same gating as AnalyticsManager, with one difference. Events held back while
 * tracking is off and consent is given are written to the settings store as PendingEvent objects,
 * not kept in memory. sendPendingEvents turns collection on and replays what the store returns.
 * initialize must run first, or all events are dropped without error.
 */
package net.solrarel.common.analytics

import android.content.Context
import android.os.Bundle
import app.contracts.PendingEventStore
import com.google.firebase.analytics.FirebaseAnalytics
import net.solrarel.commondomain.model.PendingEvent
import net.solrarel.data.useCase.domain.MobileServicesUseCase
import net.solrarel.data.useCase.domain.PushProviderOption

class FirebaseAnalyticsTracker(
    private val context: Context,
    private val settings: PendingEventStore,
    private val getDeviceServicePlatform: MobileServicesUseCase,
) {

    /**
     * Null until initialize runs on a GOOGLE device; every use is a safe call, so logging before
     * then has no effect.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    private fun logEvent(eventName: String, params: Map<String, String?>?) {
        val bundle = Bundle()
        params?.forEach { (key, value) ->
            bundle.putString(key.replace(" ", "").replace("?", ""), value)
        }
        firebaseAnalytics?.logEvent(eventName.replace(" ", ""), bundle)
    }

    fun sendPendingEvents() {
        firebaseAnalytics?.setAnalyticsCollectionEnabled(true)
        settings.events.forEach {
            // Assumes each stored element is a PendingEvent; any other type throws
            // ClassCastException. Names and keys are sanitized here at replay, not when stored.
            logEvent((it as PendingEvent).eventName, it.params)
        }
    }

    fun initialize(context: Context) {
        when (getDeviceServicePlatform.detectMobileServices(Unit)) {
            PushProviderOption.GOOGLE -> {
                firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            }
            else -> {}
        }
        if (!settings.isAnalyticsTrackingEnabled) {
            firebaseAnalytics?.setAnalyticsCollectionEnabled(false)
        }
    }

    fun trackEvent(eventName: String, params: Map<String, String?>?, force: Boolean) {
        if (settings.isAnalyticsEnabled || force) {
            // Tracking off with consent stores the raw name and params for later; tracking off
            // without consent drops the event; tracking on logs it now.
            if (!settings.isAnalyticsTrackingEnabled && settings.hasPrivacyConsent) {
                // The store keeps the map as given, null values included.
                @Suppress("UNCHECKED_CAST")
                settings.addPendingEvent(PendingEvent(eventName, params as Map<String, String>?))
            } else if (settings.isAnalyticsTrackingEnabled) {
                logEvent(eventName, params)
            }
        }
    }

    fun resetAnalytics() {
        firebaseAnalytics?.resetAnalyticsData()
        // Collection stays off after a reset until sendPendingEvents turns it back on.
        firebaseAnalytics?.setAnalyticsCollectionEnabled(false)
    }

    fun setUserId(id: String) {
        firebaseAnalytics?.setUserId(id)
    }

}
