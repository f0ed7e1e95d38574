package app.di2;

import android.content.Context;

import app.contracts.PendingEventStore;
import app.providers.AppTypeProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.solrarel.common.analytics.Reporting;

public abstract class ReportingProvider implements Factory {
    public static Reporting provideReporting(AppModule appModule, Context context, PendingEventStore pendingEventStore, AppTypeProvider appTypeProvider) {
        // The context, event store and app type go through in order. A null Reporting throws
        // NullPointerException here.
        return (Reporting) Preconditions.checkNotNullFromProvides(appModule.provideReporting(context, pendingEventStore, appTypeProvider));
    }
}
