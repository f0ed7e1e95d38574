/*
 * Supplies the network HeaderInterceptor from AppModule.provideCastleIntegrationTracker, passing
 * the UUID, Castle integration, mobile services, cookies, environment and AppRepository inputs in
 * the order given.
 */
package app.di2;

import network.HeaderInterceptor;
import net.solrarel.data.AppRepository;
import app.providers.CookiesProvider;
import app.providers.EnvironmentProvider;
import app.providers.UuidProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.solrarel.data.useCase.domain.MobileServicesUseCase;
import security.CastleIntegration;

public abstract class OrderRepositoryProvider implements Factory {
    /**
     * UuidProvider comes from SessionRepositoryProvider and CookiesProvider from
     * KycRepositoryProvider. A null interceptor throws NullPointerException.
     */
    public static HeaderInterceptor provideOrderRepository(AppModule appModule, UuidProvider uuidProvider, CastleIntegration castleIntegration, MobileServicesUseCase mobileServicesUseCase, CookiesProvider cookiesProvider, EnvironmentProvider environmentProvider, AppRepository headerValueProvider) {
        return Preconditions.checkNotNullFromProvides(appModule.provideCastleIntegrationTracker(uuidProvider, castleIntegration, mobileServicesUseCase, cookiesProvider, environmentProvider, headerValueProvider));
    }
}
