package app.providers

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface UserInfoProvider {
    val userName: String

    fun setUserName(value: String)

    fun setUserFirstName(value: String)
}
