package app.providers

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface DarkThemeProvider {
    fun isDarkThemeEnabled(): Boolean?

    fun setDarkThemeEnabled(darkThemeEnabled: Boolean)
}
