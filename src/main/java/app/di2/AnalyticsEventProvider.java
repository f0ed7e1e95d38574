/*
 * Produces the AnalyticsManager binding from AppModule.provideHuaweiAnalytics, passing the
 * context, pending event store and mobile services use case in that order.
 */
package app.di2;

import android.content.Context;

import app.contracts.PendingEventStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.solrarel.common.analytics.AnalyticsManager;
import net.solrarel.data.useCase.domain.MobileServicesUseCase;

public abstract class AnalyticsEventProvider implements Factory {
    public static AnalyticsManager provideAnalyticsEvent(AppModule appModule, Context context, PendingEventStore pendingEventStore, MobileServicesUseCase mobileServicesUseCase) {
        // A null AnalyticsManager from the module throws NullPointerException before any consumer
        // receives it.
        return Preconditions.checkNotNullFromProvides(appModule.provideHuaweiAnalytics(context, pendingEventStore, mobileServicesUseCase));
    }
}
