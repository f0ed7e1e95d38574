package app.providers

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface LendingWhatsNewProvider {
    val isLendingWhatsNewShown: Boolean

    fun setLendingWhatsNewShown(isLendingWhatsNewShown: Boolean)
}
