/*
 * Supplies the StringPreferenceStore that AppModule.provideStringPreferenceStore builds from a
 * PreferenceStore. A null return throws NullPointerException instead of being injected.
 */
package app.di2;

import app.contracts.StringPreferenceStore;
import app.prefs.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StringPreferenceStoreProvider implements Factory {
    public static StringPreferenceStore provideStringPreferenceStore(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideStringPreferenceStore(preferenceStore));
    }
}
