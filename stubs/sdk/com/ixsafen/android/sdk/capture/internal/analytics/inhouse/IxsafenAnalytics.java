// Stand-in for the ID-capture SDK's in-house analytics (vendor SDK under com.ixsafen).
package com.ixsafen.android.sdk.capture.internal.analytics.inhouse;

import com.ixsafen.android.sdk.capture.component.active.video.capture.analytics.AvcAnalyticsEvent;

public interface IxsafenAnalytics {
    void track(AvcAnalyticsEvent event);
}
