/*
 * Reads the server environment selected in debug preferences and converts it through
 * ServerEnvironment.fromValue.
 */
package app.settings

import app.providers.DebugSettingsStore
import app.providers.EnvironmentProvider
import android.content.SharedPreferences
import app.user.ServerEnvironment as AppEnvironment

class DebugEnvironmentStore(
    private val debugPrefs: SharedPreferences
) : EnvironmentProvider, DebugSettingsStore {

    override fun getEnvironment(): AppEnvironment {
        // Unset keys fall back to the production value; the elvis also covers getString's nullable
        // return type.
        val value = debugPrefs.getString(
            "pref_environment",
            AppEnvironment.PRODUCTION.value,
        ) ?: AppEnvironment.PRODUCTION.value
        return AppEnvironment.fromValue(value)
    }
}
