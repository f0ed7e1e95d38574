/*
 * Supplies a LocalProfileCurrencyRepository from AppModule.provideUnavailableService, which takes
 * no arguments, and throws NullPointerException if it returns null.
 */
package app.di2;

import app.providers.LocalProfileCurrencyRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ConfigProvider implements Factory {
    public static LocalProfileCurrencyRepository provideConfig(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideUnavailableService());
    }
}
