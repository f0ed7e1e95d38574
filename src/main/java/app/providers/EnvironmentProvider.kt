package app.providers

import net.solrarel.data.config.Environment

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface EnvironmentProvider {
    fun getEnvironment(): Environment
}
