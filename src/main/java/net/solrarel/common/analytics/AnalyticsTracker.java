/*
 * Tracker contract: it identifies users, tracks events, initializes against a context and server
 * environment, and turns providers on or off by list. DefaultImpls holds the all-providers default
 * for enableTracking and reset. Each helper picks the list and then forwards it to the tracker's
 * own method.
 */
package net.solrarel.common.analytics;

import android.content.Context;

import java.util.List;

import app.user.ServerEnvironment;
import app.analytics.AnalyticsEvent;
import kotlin.collections.CollectionsKt;

public interface AnalyticsTracker {

    void identifyUser(AnalyticsEvent event);

    void track(AnalyticsEvent event);

    void initialize(Context context, ServerEnvironment env);

    void trackEvent(String eventName, List properties);

    void enableTracking(List excludedTrackings);

    void reset(List excludedTrackings);

    abstract class DefaultImpls {
        // Bit 0 of the mask set means the list was omitted; all providers are used then
        public static void enableTracking$default(AnalyticsTracker tracker, List providers, int mask, Object marker) {
            // A non-null marker rejects the call outright, before any list is chosen or forwarded.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: enableTracking");
            } else {
                if ((mask & 1) != 0) {
                    // The default names all five providers explicitly. A constant added to
                    // AnalyticsProvider is left out here unless it is also added to this list.
                    providers = CollectionsKt.listOf(new AnalyticsProvider[]{AnalyticsProvider.MIXPANEL, AnalyticsProvider.BRANCH, AnalyticsProvider.FIREBASE, AnalyticsProvider.HUAWEI, AnalyticsProvider.BITSTAMP});
                }

                tracker.enableTracking(providers);
            }
        }

        public static void reset$default(AnalyticsTracker tracker, List providers, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reset");
            } else {
                // Same rule as enableTracking: mask 1 discards the passed list and uses all five
                // providers, while mask 0 forwards the caller's list unchanged.
                if ((mask & 1) != 0) {
                    providers = CollectionsKt.listOf(new AnalyticsProvider[]{AnalyticsProvider.MIXPANEL, AnalyticsProvider.BRANCH, AnalyticsProvider.FIREBASE, AnalyticsProvider.HUAWEI, AnalyticsProvider.BITSTAMP});
                }

                tracker.reset(providers);
            }
        }
    }
}
