package app.providers

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface NotificationSetupProvider {
    val isNotificationSetupShown: Boolean

    fun setNotificationSetupShown(value: Boolean)
}
