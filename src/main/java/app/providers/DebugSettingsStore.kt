package app.providers

import net.solrarel.data.config.Environment

/** The debug settings; app.settings.DebugEnvironmentStore implements it. */
interface DebugSettingsStore {
    fun getEnvironment(): Environment
}
