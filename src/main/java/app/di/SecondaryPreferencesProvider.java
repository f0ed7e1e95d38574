/*
 * Dagger factory helper that returns the DebugSettingsStore built by the module's
 * provideDebugSettingsStore from SharedPreferences; a null result throws instead of being
 * injected.
 */
package app.di;

import app.providers.DebugSettingsStore;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SecondaryPreferencesProvider implements Factory {
    public static DebugSettingsStore provideSecondaryPreferences(DebugPrefsModule instance, SharedPreferences prefs) {
        return Preconditions.checkNotNullFromProvides(instance.provideDebugSettingsStore(prefs));
    }
}
