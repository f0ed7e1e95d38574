/*
 * Supplies a TimedSingleProvider by passing the FirstSessionDateProvider from
 * PortfolioRepositoryProvider to AppModule.provideSettingsLens. A null result throws
 * NullPointerException.
 */
package app.di2;

import app.contracts.TimedSingleProvider;
import app.providers.FirstSessionDateProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OrderServiceProvider implements Factory {
    public static TimedSingleProvider provideOrderService(AppModule appModule, FirstSessionDateProvider firstSessionDateProvider) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSettingsLens(firstSessionDateProvider));
    }
}
