package app.providers

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface RateAppStatsProvider {
    /** Whether the user was already asked to rate the app. */
    val isRateDialogPresented: Boolean
}
