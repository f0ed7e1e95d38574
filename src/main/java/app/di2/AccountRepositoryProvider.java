/*
 * Supplies a SelectedAccountProvider for injection by handing the given PreferenceStore to
 * AppModule.provideSelectedAccountProvider and passing the result through Dagger's null check. The
 * class holds no state of its own.
 */
package app.di2;

import app.prefs.PreferenceStore;
import app.providers.SelectedAccountProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AccountRepositoryProvider implements Factory {
    public static SelectedAccountProvider provideAccountRepository(AppModule appModule, PreferenceStore preferenceStore) {
        // Each call invokes provideSelectedAccountProvider again. A null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(appModule.provideSelectedAccountProvider(preferenceStore));
    }
}
