/*
 * Builds a DebugEnvironmentStore over the given preferences and exposes it as EnvironmentProvider
 * or as DebugSettingsStore.
 */
package app.di

import android.content.SharedPreferences
import app.providers.DebugSettingsStore
import app.providers.EnvironmentProvider
import app.settings.DebugEnvironmentStore

class DebugPrefsModule {
    fun provideDebugSettings(
        debugPrefs: SharedPreferences
    ): EnvironmentProvider {
        return DebugEnvironmentStore(debugPrefs)
    }

    fun provideDebugSettingsStore(
        debugPrefs: SharedPreferences
    ): DebugSettingsStore {
        // Each call makes a separate instance, sharing only the passed preferences.
        return DebugEnvironmentStore(debugPrefs)
    }
}
