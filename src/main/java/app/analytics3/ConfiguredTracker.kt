/*
 * Stamps tenant, SDK version, app name, device id and app guid from the client config onto click,
 * error and impression events, then hands every event to the wrapped AuthTracker. Events of other
 * types are forwarded unchanged.
 */
package app.analytics3

import com.paypal.android.platform.authsdk.authcommon.analytics.ITracker
import com.paypal.android.platform.authsdk.authcommon.analytics.TrackingEvent
import com.paypal.android.platform.authsdk.authcommon.model.ClientConfig
import com.paypal.android.platform.authsdk.authcommon.utils.toJsonDataId
import com.paypal.platform.authsdk.AuthTracker

class ConfiguredTracker(
    private val tracker: AuthTracker,
    private val config: ClientConfig,
) : ITracker {
    override fun onTrackEvent(event: TrackingEvent) {
        // Subclasses are matched by safe cast, so one event gets at most one set of fields.
        val click = event as? TrackingEvent.Click
        if (click != null) {
            with(click) {
                tenant = config.tenant.name
                authSdkVersion = "auth-sdk-thirdParty-1.1.0"
                appName = "com.paypal.thirdpartysdk"
                // Both ids are looked up in the risk data on every event.
                deviceId = config.riskData.toJsonDataId("android_id")
                appGuid = config.riskData.toJsonDataId("app_guid")
            }
        } else {
            (event as? TrackingEvent.Error)?.apply {
                tenant = config.tenant.name
                authSdkVersion = "auth-sdk-thirdParty-1.1.0"
                appName = "com.paypal.thirdpartysdk"
                deviceId = config.riskData.toJsonDataId("android_id")
                appGuid = config.riskData.toJsonDataId("app_guid")
            } ?: (event as? TrackingEvent.Impression)?.apply {
                tenant = config.tenant.name
                authSdkVersion = "auth-sdk-thirdParty-1.1.0"
                appName = "com.paypal.thirdpartysdk"
                deviceId = config.riskData.toJsonDataId("android_id")
                appGuid = config.riskData.toJsonDataId("app_guid")
            }
        }
        tracker.trackEvent(event)
    }
}
