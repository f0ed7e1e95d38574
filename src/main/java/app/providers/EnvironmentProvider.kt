package app.providers

import app.user.ServerEnvironment

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface EnvironmentProvider {
    fun getEnvironment(): ServerEnvironment
}
