// Stand-in for the PayPal auth SDK's event sink (no public coordinates) that ConfiguredTracker in
// the tree forwards to.
package com.paypal.platform.authsdk

import com.paypal.android.platform.authsdk.authcommon.analytics.TrackingEvent

interface AuthTracker {
    fun trackEvent(event: TrackingEvent)
}
