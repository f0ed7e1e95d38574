/*
 * Dagger factory helper that returns the EnvironmentProvider built by the module's
 * provideDebugSettings from SharedPreferences; a null result throws instead of being injected.
 */
package app.di;

import app.providers.EnvironmentProvider;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PreferencesProvider implements Factory {
    public static EnvironmentProvider providePreferences(DebugPrefsModule instance, SharedPreferences prefs) {
        return Preconditions.checkNotNullFromProvides(instance.provideDebugSettings(prefs));
    }
}
