package app.providers

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface UuidProvider {
    val deviceUuid: String?

    fun setDeviceUuid(deviceUUID: String)
}
