/*
 * Returns the SingleLoader from AppModule.provideSettingsSource, which takes no arguments, and
 * throws NullPointerException if it is null.
 */
package app.di2;

import app.contracts.SingleLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ApiClientProvider implements Factory {
    public static SingleLoader provideApiClient(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSettingsSource());
    }
}
