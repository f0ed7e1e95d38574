package app.di2;

import app.prefs.PreferenceStore;
import app.providers.AccountStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AccountRepositoryProvider implements Factory {
    public static AccountStore provideAccountRepository(AppModule appModule, PreferenceStore preferenceStore) {
        // Each call invokes provideAccountStore again. A null result throws NullPointerException.
        return (AccountStore) Preconditions.checkNotNullFromProvides(appModule.provideAccountStore(preferenceStore));
    }
}
