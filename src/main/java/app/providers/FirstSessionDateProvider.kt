package app.providers

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface FirstSessionDateProvider {
    val firstSessionDate: Long

    fun setFirstSessionDate(timeStamp: Long)
}
