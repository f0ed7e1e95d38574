/*
 * Supplies the UserInfoProvider that AppModule.provideUserInfoProvider builds from a
 * PreferenceStore. A null return throws NullPointerException instead of being injected.
 */
package app.di2;

import app.prefs.PreferenceStore;
import app.providers.UserInfoProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SecurityRepositoryProvider implements Factory {
    public static UserInfoProvider provideSecurityRepository(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideUserInfoProvider(preferenceStore));
    }
}
