/*
 * Supplies the BranchLinkStore that AppModule.provideBranchLinkStore builds from a
 * PreferenceStore. A null result throws NullPointerException, so consumers receive a non-null
 * store.
 */
package app.di2;

import app.contracts.BranchLinkStore;
import app.prefs.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ClientServiceProvider implements Factory {
    public static BranchLinkStore provideClientService(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideBranchLinkStore(preferenceStore));
    }
}
