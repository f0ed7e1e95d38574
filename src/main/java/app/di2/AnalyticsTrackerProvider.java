/*
 * Assembles the AnalyticsTracker binding from the Branch, Firebase and AnalyticsManager trackers,
 * the BitstampAnalytics reporter, the pending event store and the app type, all handed to
 * AppModule.provideAnalyticsTracker.
 */
package app.di2;

import app.contracts.PendingEventStore;
import app.providers.AppTypeProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.solrarel.common.analytics.AnalyticsManager;
import net.solrarel.common.analytics.AnalyticsTracker;
import net.solrarel.common.analytics.BranchAnalytics;
import net.solrarel.common.analytics.FirebaseAnalyticsTracker;
import net.solrarel.mobile.analytics.BitstampAnalytics;

public abstract class AnalyticsTrackerProvider implements Factory {
    /**
     * Takes the types that EventTrackerProvider, AnalyticsManagerProvider, AnalyticsEventProvider
     * and ReportingProvider return, so those bindings resolve first. A null result throws
     * NullPointerException.
     */
    public static AnalyticsTracker provideAnalyticsTracker(AppModule appModule, BranchAnalytics eventTracker, FirebaseAnalyticsTracker firebaseAnalyticsTracker, AnalyticsManager analyticsManager, BitstampAnalytics reporting, PendingEventStore pendingEventStore, AppTypeProvider appTypeProvider) {
        return Preconditions.checkNotNullFromProvides(appModule.provideAnalyticsTracker(eventTracker, firebaseAnalyticsTracker, analyticsManager, reporting, pendingEventStore, appTypeProvider));
    }
}
