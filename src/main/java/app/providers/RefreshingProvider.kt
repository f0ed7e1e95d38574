package app.providers

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface RefreshingProvider {
    val isAnalyticsEnabled: Boolean

    fun setAnalyticsEnabled(value: Boolean)
}
