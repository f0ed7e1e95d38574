/*
 * Produces the FirebaseAnalyticsTracker binding by calling AppModule.provideFirebaseAnalytics with
 * the context, pending event store and mobile services use case.
 */
package app.di2;

import android.content.Context;

import app.contracts.PendingEventStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.solrarel.common.analytics.FirebaseAnalyticsTracker;
import net.solrarel.data.useCase.domain.MobileServicesUseCase;

public abstract class AnalyticsManagerProvider implements Factory {
    /**
     * Takes the same three inputs as provideAnalyticsEvent. A null tracker throws
     * NullPointerException.
     */
    public static FirebaseAnalyticsTracker provideAnalyticsManager(AppModule appModule, Context context, PendingEventStore pendingEventStore, MobileServicesUseCase mobileServicesUseCase) {
        return Preconditions.checkNotNullFromProvides(appModule.provideFirebaseAnalytics(context, pendingEventStore, mobileServicesUseCase));
    }
}
