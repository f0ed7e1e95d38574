package app.providers

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface CookiesProvider {
    val cookie: String

    var cookies: Set<String>

    fun setCookie(cookie: String)

    fun clearCookiesList()
}
