// Stand-in for the PayPal auth SDK's TrackingEvent (no public coordinates): click, impression and
// error events, each stamped with tenant, SDK version, app and device fields before it is sent.
package com.paypal.android.platform.authsdk.authcommon.analytics

sealed class TrackingEvent(val eventName: String, val state: String, val correlationId: String?) {
    var tenant: String? = null
    var authSdkVersion: String? = null
    var appName: String? = null
    var deviceId: String? = null
    var appGuid: String? = null

    class Click(eventName: String, state: String, val details: String? = null, correlationId: String? = null) :
        TrackingEvent(eventName, state, correlationId)

    class Impression(eventName: String, state: String, val details: String? = null, correlationId: String? = null) :
        TrackingEvent(eventName, state, correlationId)

    class Error(
        eventName: String,
        state: String,
        val errorMessage: String?,
        val errorCode: String?,
        correlationId: String? = null,
    ) : TrackingEvent(eventName, state, correlationId)

    companion object {
        fun create(
            eventName: String,
            state: String,
            details: String? = null,
            correlationId: String? = null,
        ): TrackingEvent = Impression(eventName, state, details, correlationId)

        fun createFailure(
            eventName: String,
            state: String,
            errorMessage: String?,
            errorCode: String?,
            correlationId: String? = null,
        ): TrackingEvent = Error(eventName, state, errorMessage, errorCode, correlationId)
    }
}
