/*
 * Supplies a ResourceMapper from AppModule.provideBankAccountRepository, which takes no arguments,
 * and rejects a null result with NullPointerException.
 */
package app.di2;

import app.resources.ResourceMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class IdentityProvider implements Factory {
    public static ResourceMapper provideIdentity(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideBankAccountRepository());
    }
}
