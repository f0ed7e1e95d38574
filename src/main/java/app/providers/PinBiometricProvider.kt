package app.providers

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface PinBiometricProvider {
    var isFingerprintEnabled: Boolean

    val isBiometricSetupShown: Boolean

    fun setBiometricSetupShown(value: Boolean)
}
