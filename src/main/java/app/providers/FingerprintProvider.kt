package app.providers

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface FingerprintProvider {
    var isFingerprintEnabled: Boolean
}
