package app.di2;

import android.content.Context;

import app.contracts.PendingEventStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.solrarel.common.analytics.BranchAnalytics;

public abstract class EventTrackerProvider implements Factory {
    public static BranchAnalytics provideEventTracker(AppModule appModule, Context context, PendingEventStore pendingEventStore) {
        // The BranchAnalytics comes from provideBranchAnalytics with the same context and event
        // store. A null throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(appModule.provideBranchAnalytics(context, pendingEventStore));
    }
}
