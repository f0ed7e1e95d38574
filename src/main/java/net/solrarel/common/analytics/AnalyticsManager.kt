/*
 * Sends analytics events to a NoOpAnalytics instance and gates each one on the flags in the
 * settings store. trackEvent copies the params into a Bundle. It then logs the event, holds it in
 * an in-memory list when tracking is off but privacy consent was given, or drops it.
 * flushPendingEvents turns collection on, replays that list in the order events arrived and then
 * empties it. initialize sets up the no-op backend only on the HUAWEI platform, and turns
 * collection off whenever tracking is disabled.
 */
package net.solrarel.common.analytics

import android.content.Context
import android.os.Bundle
import app.contracts.PendingEventStore
import net.solrarel.data.useCase.domain.MobileServicesUseCase
import net.solrarel.data.useCase.domain.PushProviderOption

class AnalyticsManager(
    private val context: Context,
    private val settings: PendingEventStore,
    private val getDeviceServicePlatform: MobileServicesUseCase,
) {

    private val noOpAnalytics = NoOpAnalytics()

    /**
     * Held only in memory, so buffered events are lost with this instance; entries are added only
     * by trackEvent while tracking is off and consent is given.
     */
    private val pendingEvents = mutableListOf<Pair<String, Bundle>>()

    fun flushPendingEvents() {
        // Collection is switched on before the replay so the replayed events are not suppressed by
        // an earlier setCollectionEnabled(false).
        setCollectionEnabled(true)
        pendingEvents.forEach { (event, bundle) ->
            logEvent(event, bundle)
        }
        // Emptied after the replay so each buffered event is sent once; a second flush with
        // nothing new tracked sends nothing.
        pendingEvents.clear()
    }

    fun initialize(context: Context) {
        // Only HUAWEI initializes the backend; every other platform falls through with nothing
        // initialized.
        when (getDeviceServicePlatform.detectMobileServices(Unit)) {
            PushProviderOption.HUAWEI -> {
                initializeNoOp(context)
            }
            else -> {}
        }
        if (!settings.isAnalyticsTrackingEnabled) {
            setCollectionEnabled(false)
        }
    }

    fun trackEvent(eventName: String, params: Map<String, String?>?, force: Boolean) {
        // force skips only the isAnalyticsEnabled check; the tracking and consent checks below
        // still apply, so a forced event with tracking off and no consent is dropped.
        if (settings.isAnalyticsEnabled || force) {
            val bundle = Bundle()
            // A null map yields an empty bundle; null values are stored as null strings under
            // their keys.
            params?.forEach { (key, value) ->
                bundle.putString(key, value)
            }
            if (!settings.isAnalyticsTrackingEnabled && settings.hasPrivacyConsent) {
                pendingEvents.add(eventName to bundle)
            } else if (settings.isAnalyticsTrackingEnabled) {
                logEvent(eventName, bundle)
            }
        }
    }

    //region noOpAnalytics replication
    fun clear() = noOpAnalytics.clear()

    fun logEvent(eventName: String, bundle: Bundle) = noOpAnalytics.logEvent(eventName, bundle)

    fun initializeNoOp(context: Context) = noOpAnalytics.initialize(context)

    fun setCollectionEnabled(enabled: Boolean) = noOpAnalytics.setCollectionEnabled(enabled)

    fun setUserId(id: String) = noOpAnalytics.setUserId(id)
    //endregion

    fun reset() {
        // Clears the backend and turns collection off, but leaves pendingEvents as they are.
        clear()
        setCollectionEnabled(false)
    }

    fun setUser(id: String) {
        setUserId(id)
    }

}
