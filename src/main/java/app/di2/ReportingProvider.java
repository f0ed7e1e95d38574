package app.di2;

import android.content.Context;

import app.contracts.PendingEventStore;
import app.providers.AppTypeProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.solrarel.mobile.analytics.BitstampAnalytics;

public abstract class ReportingProvider implements Factory {
    public static BitstampAnalytics provideReporting(AppModule appModule, Context context, PendingEventStore pendingEventStore, AppTypeProvider appTypeProvider) {
        // The context, event store and app type go through in order. A null BitstampAnalytics throws
        // NullPointerException here.
        return Preconditions.checkNotNullFromProvides(appModule.provideBitstampAnalytics(context, pendingEventStore, appTypeProvider));
    }
}
