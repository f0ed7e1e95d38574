// Stand-in for the PayPal auth SDK's ITracker (no public coordinates): receives tracking events.
package com.paypal.android.platform.authsdk.authcommon.analytics

interface ITracker {
    fun onTrackEvent(event: TrackingEvent)
}
