package app.providers

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface PinCodeStore {
    val secret: String

    var pinCode: String

    fun getPinCodeAttempts(defaultPinCodeAttempts: Int): Int

    fun setPinCodeAttempts(pinCodeAttempts: Int)
}
