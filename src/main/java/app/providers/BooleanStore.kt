package app.providers

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface BooleanStore {
    val isHideSmallBalances: Boolean

    fun setHideSmallBalances(value: Boolean)
}
