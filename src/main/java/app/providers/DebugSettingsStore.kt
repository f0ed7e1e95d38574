package app.providers

import app.user.ServerEnvironment

/** The debug settings; app.settings.DebugEnvironmentStore implements it. */
interface DebugSettingsStore {
    fun getEnvironment(): ServerEnvironment
}
