/*
 * Supplies the PinLockProvider from AppModule.providePinLockProvider and a PreferenceStore.
 * PinUnlockManagerProvider takes this type, and a null result throws NullPointerException.
 */
package app.di2;

import app.prefs.PreferenceStore;
import app.providers.PinLockProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LoginRepositoryProvider implements Factory {
    public static PinLockProvider provideLoginRepository(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.providePinLockProvider(preferenceStore));
    }
}
