package app.providers

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface PushNotificationsProvider {
    var pushNotificationToken: String

    var isPushNotificationsEnabled: Boolean

    var isPushNotificationsSettingsEnabled: Boolean
}
